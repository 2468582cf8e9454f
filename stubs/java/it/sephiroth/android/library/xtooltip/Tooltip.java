// Stand-in for xtooltip's Tooltip (it.sephiroth.android.library.xtooltip), which no registry here serves.
package it.sephiroth.android.library.xtooltip;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Shows a text in a PopupWindow below its anchor and closes it as its ClosePolicy says.
 */
public class Tooltip {

    /**
     * Only BOTTOM exists in this stub; xtooltip's Gravity also has LEFT, RIGHT, TOP and CENTER.
     */
    public enum Gravity { BOTTOM }

    private final Builder builder;

    private Tooltip(Builder builder) {
        this.builder = builder;
    }

    /**
     * The popup is placed below the anchor; parent only lends its window.
     */
    public void show(View parent, Gravity gravity, boolean fitToScreen) {
        TextView textView = new TextView(builder.context, null, 0, builder.styleId);
        textView.setText(builder.text);
        if (builder.maxWidth > 0) textView.setMaxWidth(builder.maxWidth);
        PopupWindow popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ClosePolicy policy = builder.closePolicy;
        popup.setFocusable(policy.consume);
        popup.setOutsideTouchable(true);
        popup.setClippingEnabled(fitToScreen);
        popup.setTouchInterceptor((v, event) -> {
            int action = event.getAction();
            boolean outside = action == MotionEvent.ACTION_OUTSIDE
                    || (action == MotionEvent.ACTION_DOWN && (event.getX() < 0 || event.getY() < 0
                    || event.getX() >= v.getWidth() || event.getY() >= v.getHeight()));
            if (outside) {
                if (policy.outside) popup.dismiss();
                return true;
            }
            if (action == MotionEvent.ACTION_DOWN && policy.inside) {
                popup.dismiss();
                return policy.consume;
            }
            return false;
        });
        // The gravity argument is never read, so the popup always drops below its anchor, whereas
        // xtooltip places the tooltip on the side its gravity names.
        View anchor = builder.anchor != null ? builder.anchor : parent;
        popup.showAsDropDown(anchor, builder.xoff, builder.yoff);
    }

    public static class Builder {
        private final Context context;
        private View anchor;
        private int xoff;
        private int yoff;
        private CharSequence text;
        private int styleId;
        private int maxWidth;
        private ClosePolicy closePolicy = ClosePolicy.Companion.getTOUCH_OUTSIDE_CONSUME();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * follow is ignored in this stub, so the popup stays where it opened; in xtooltip it makes
         * the tooltip move with its anchor.
         */
        public Builder anchor(View view, int xoff, int yoff, boolean follow) {
            this.anchor = view;
            this.xoff = xoff;
            this.yoff = yoff;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder styleId(int styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder closePolicy(ClosePolicy closePolicy) {
            this.closePolicy = closePolicy;
            return this;
        }

        public Tooltip create() {
            return new Tooltip(this);
        }
    }
}
