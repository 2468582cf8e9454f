/*
 * Connects FormItemSingleSelectActvity to its layout. The constructor resolves the options
 * container, the title field and the required checkbox by id into the activity's fields. It then
 * attaches click listeners to the add, remove, submit and reset buttons, each forwarding to the
 * activity's single onClick, which branches on the view id. unbind clears those fields and
 * listeners, once only.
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

public class FormItemSingleSelectActvity_ViewBinding implements Unbinder {
  private FormItemSingleSelectActvity target;

  private View addBtnView;
  private View removeBtnView;
  private View submitBtnView;
  private View resetBtnView;

  public FormItemSingleSelectActvity_ViewBinding(FormItemSingleSelectActvity target) {
    // The decor view is the search root, so the lookups cover every view in the activity window.
    this(target, target.getWindow().getDecorView());
  }

  public FormItemSingleSelectActvity_ViewBinding(final FormItemSingleSelectActvity target,
      View source) {
    this.target = target;

    // Lookups throw if an id is missing or the view has a different class, so the layout and the
    // field types must match.
    target.itemsLayout = Utils.findRequiredViewAsType(source, R.id.select_item_layout, "field 'itemsLayout'", LinearLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", EditText.class);
    target.requiredView = Utils.findRequiredViewAsType(source, R.id.required, "field 'requiredView'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add_btn, "method 'onClick'");
    addBtnView = view;
    // Each listener is a DebouncingOnClickListener, which ignores clicks arriving too soon after a
    // previous one before passing the view to onClick.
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
    FormItemSingleSelectActvity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemsLayout = null;
    target.titleView = null;
    target.requiredView = null;

    // The button fields are set only by the constructor, so unbind assumes it completed; each
    // button is detached from its listener and then dropped.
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
