/*
 * A checkable frame that shows an icon and a text label, inflated from a layout, with its text and
 * value taken from XML attributes. A click toggles the state and swaps the icon. It then runs
 * every listener added through setOnClickListener, in the order they were added, and finally tells
 * a CustomCheckGridLayout parent so the group can update. setChecked and toggle only change the
 * state and the icon, and neither notifies the parent.
 */
package com.elvalio.digitalgh.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvalio.digitalgh.R;

import java.util.ArrayList;
import java.util.List;

public class CustomCheckText extends FrameLayout implements Checkable {

    private ImageView imageView;
    private boolean mChecked;
    private String value = "";
    private TextView textView;
    /**
     * Collects listeners added through setOnClickListener; the view's one real click listener is
     * set in init.
     */
    private List<OnClickListener> onClickListeners = new ArrayList<>();

    public CustomCheckText(Context context) {
        // This constructor skips init, so imageView and textView stay null.
        super(context);
    }

    public CustomCheckText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attr) {
        String text;
        TypedArray ta = getContext().obtainStyledAttributes(attr, R.styleable.CustomCheckText);
        text = ta.getString(R.styleable.CustomCheckText_checkText);
        // getString returns null when the attribute is absent, so value can be null rather than
        // empty.
        value = ta.getString(R.styleable.CustomCheckText_checkValue);
        ta.recycle();

        // Inflated without attaching, so it can be configured first and then added once by addView
        // below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_custom_check_text,
                this, false);
        imageView = view.findViewById(R.id.checkbox);
        textView = view.findViewById(R.id.text);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (!TextUtils.isEmpty(text))
            textView.setText(text);
        setClickable(true);
        // Shows the unchecked icon, since mChecked is still false at this point.
        switchStatus();
        addView(view);

        // Set on super because this class's own setOnClickListener only collects listeners.
        super.setOnClickListener(v -> {
            // Toggling first means the listeners and the parent already see the new state.
            toggle();
            for (OnClickListener onClickListener :
                    onClickListeners) {
                if (onClickListener != null)
                    onClickListener.onClick(v);
            }

            ViewParent parent = getParent();
            if (parent instanceof CustomCheckGridLayout)
                ((CustomCheckGridLayout) parent).notifyCheckStatusChanged(this);
        });
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Appends instead of replacing; a null listener is kept in the list but skipped when a
        // click is dispatched.
        onClickListeners.add(l);
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        switchStatus();
    }

    public String getValue() {
        return value;
    }

    public String getText() {
        return textView.getText().toString();
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        mChecked = !mChecked;
        switchStatus();
    }

    private void switchStatus() {
        // Guarded because imageView is null when init has not run.
        if (imageView != null)
            imageView.setImageResource(mChecked ? R.drawable.ic_read_agreement_fill :
                    R.drawable.ic_read_agreement);
    }
}
