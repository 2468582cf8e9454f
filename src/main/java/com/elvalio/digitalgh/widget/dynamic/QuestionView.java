/*
 * A form field for a free-text answer with a title, a required marker, hint text and an optional
 * example shown in a tooltip. The layout is inflated detached, its child views are looked up and
 * wired, and only then is it added under this frame. validate reads the answer text and the
 * marker's visibility. Removal is handed to an OnRemoveClick listener together with this view.
 */
package com.elvalio.digitalgh.widget.dynamic;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvalio.digitalgh.R;

import it.sephiroth.android.library.xtooltip.ClosePolicy;
import it.sephiroth.android.library.xtooltip.Tooltip;

public class QuestionView extends FrameLayout {

    private TextView requiredView;

    private TextView titleView;

    private TextView contentView;

    private TextView exampleBtn;

    private TextView removeBtn;

    private String example;

    private View dividerView;

    private OnRemoveClick onRemoveClick;

    public QuestionView(Context context) {
        super(context);
        initView(context);
    }

    public QuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public QuestionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this view as the root with attach set to false gives the inflated root layout
        // params made for this frame. addView keeps those params when the view is attached at the
        // end of initView.
        View view = inflater.inflate(R.layout.view_question, this, false);
        requiredView = view.findViewById(R.id.required);
        titleView = view.findViewById(R.id.item_title);
        contentView = view.findViewById(R.id.content);
        exampleBtn = view.findViewById(R.id.show_example);
        removeBtn = view.findViewById(R.id.remove_btn);
        dividerView = view.findViewById(R.id.divider);
        // With no example set, the button does nothing. Otherwise each tap builds a new tooltip
        // anchored below the button, with a width cap of 600, that closes on a touch outside it.
        exampleBtn.setOnClickListener(v -> {
            if (TextUtils.isEmpty(example)) {
                return;
            }
            Tooltip tipWindow = new Tooltip.Builder(context)
                    .anchor(exampleBtn, 0, 0, false)
                    .text(example)
                    .styleId(R.style.toolTip)
                    .maxWidth(600)
                    .closePolicy(ClosePolicy.Companion.getTOUCH_OUTSIDE_CONSUME())
                    .create();
            tipWindow.show(this.getRootView(), Tooltip.Gravity.BOTTOM, true);
        });
        removeBtn.setOnClickListener(v -> {
            if (onRemoveClick != null) {
                onRemoveClick.onRemove(this);
            }
        });
        this.addView(view);
    }

    public void setOnRemoveClick(OnRemoveClick onRemoveClick) {
        if (onRemoveClick != null) {
            removeBtn.setVisibility(VISIBLE);
        }
        this.onRemoveClick = onRemoveClick;
    }

    public void setRequired(boolean required) {
        requiredView.setVisibility(required ? VISIBLE : GONE);
    }

    public boolean isRequired() {
        return requiredView.getVisibility() == VISIBLE;
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * The tip is set as the answer field's hint, which shows only while the field is empty.
     */
    public void setTipMessage(String tip) {
        contentView.setHint(tip);
    }

    public String getTip() {
        return contentView.getHint().toString();
    }

    public String getInputContent() {
        return contentView.getText().toString();
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    /**
     * A null or empty example hides the example button and shows the divider; a non-empty example
     * does the reverse.
     */
    public void setExample(String example) {
        exampleBtn.setVisibility(TextUtils.isEmpty(example) ? GONE : VISIBLE);
        dividerView.setVisibility(TextUtils.isEmpty(example) ? VISIBLE : GONE);
        this.example = example;
    }

    public String getExample() {
        return this.example;
    }

    /**
     * Passes when the field is not required or the answer is not empty. An answer made only of
     * spaces counts as filled.
     */
    public boolean validate() {
        return !isRequired() || !TextUtils.isEmpty(contentView.getText().toString());
    }

}
