/*
 * Connects FormItemPictureActivity to its layout. The constructor finds the title view and the
 * required checkbox by id and writes them into the activity's fields. It then attaches click
 * listeners to the submit and reset buttons, and these forward to the activity's onClick. unbind
 * undoes all of this and may run only once per binding.
 */
package com.elvalio.digitalgh.function.dynamicform;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalio.digitalgh.R;

public class FormItemPictureActivity_ViewBinding implements Unbinder {
  private FormItemPictureActivity target;

  private View submitBtnView;
  private View resetBtnView;

  public FormItemPictureActivity_ViewBinding(FormItemPictureActivity target) {
    // With no root given, lookups search the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FormItemPictureActivity_ViewBinding(final FormItemPictureActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.requiredView = Utils.findRequiredViewAsType(source, R.id.required, "field 'requiredView'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    submitBtnView = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after a previous one, then
    // passes accepted clicks to onClick.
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
    FormItemPictureActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.requiredView = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    resetBtnView.setOnClickListener(null);
    resetBtnView = null;
  }
}
