/*
 * Binds the options container, the title field and the required checkbox into
 * FormItemMultiSelectActivity. It sends the add, remove, submit and reset buttons to onClick,
 * which switches on the clicked view's id. Each lookup fails when the id is absent, and the typed
 * lookups also fail on a view of another type. Each button gets a debouncing listener.
 */
package com.elvalio.digitalgh.function.dynamicform;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalio.digitalgh.R;

public class FormItemMultiSelectActivity_ViewBinding implements Unbinder {
  private FormItemMultiSelectActivity target;

  private View addBtnView;
  private View removeBtnView;
  private View submitBtnView;
  private View resetBtnView;

  public FormItemMultiSelectActivity_ViewBinding(FormItemMultiSelectActivity target) {
    // Looks the views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FormItemMultiSelectActivity_ViewBinding(final FormItemMultiSelectActivity target,
      View source) {
    this.target = target;

    View view;
    target.itemsLayout = Utils.findRequiredViewAsType(source, R.id.select_item_layout, "field 'itemsLayout'", LinearLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", EditText.class);
    target.requiredView = Utils.findRequiredViewAsType(source, R.id.required, "field 'requiredView'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.add_btn, "method 'onClick'");
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remove_btn, "method 'onClick'");
    removeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // The local copy lets the activity's fields be cleared after this.target is nulled; a second
    // unbind throws.
    FormItemMultiSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields and the button listeners removes the references between the views and
    // the activity once the screen is torn down.
    target.itemsLayout = null;
    target.titleView = null;
    target.requiredView = null;

    addBtnView.setOnClickListener(null);
    addBtnView = null;
    removeBtnView.setOnClickListener(null);
    removeBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    resetBtnView.setOnClickListener(null);
    resetBtnView = null;
  }
}
