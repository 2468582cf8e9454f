/*
 * Connects FormItemQuestionActivity to its layout. The constructor resolves the title, tip,
 * required and example views by id into the activity's fields, and wires submit and reset clicks
 * to its onClick. unbind reverses both steps and must not be called twice.
 */
package com.elvalio.digitalgh.function.dynamicform;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalio.digitalgh.R;

public class FormItemQuestionActivity_ViewBinding implements Unbinder {
  private FormItemQuestionActivity target;

  private View submitBtnView;
  private View resetBtnView;

  public FormItemQuestionActivity_ViewBinding(FormItemQuestionActivity target) {
    // The window's decor view is used as the root, so every id is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public FormItemQuestionActivity_ViewBinding(final FormItemQuestionActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the layout lacks the id or the view has
    // a different type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.tipView = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tipView'", TextView.class);
    target.requiredView = Utils.findRequiredViewAsType(source, R.id.required, "field 'requiredView'", CheckBox.class);
    target.exampleView = Utils.findRequiredViewAsType(source, R.id.example, "field 'exampleView'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_btn, "method 'onClick'");
    resetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FormItemQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind hits the null check above and throws.
    this.target = null;

    target.titleView = null;
    target.tipView = null;
    target.requiredView = null;
    target.exampleView = null;

    // Listeners are removed so the buttons stop holding anonymous listeners that reference the
    // activity.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    resetBtnView.setOnClickListener(null);
    resetBtnView = null;
  }
}
