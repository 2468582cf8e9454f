/*
 * Connects AddSingleSelectDialog to its layout. It finds the row container, the title field and
 * the required box by id, assigns them to the dialog's fields, and gives the add, remove, submit
 * and reset buttons debouncing listeners that all call the dialog's onClick. The button views are
 * kept for unbind, which removes each listener, nulls the dialog's fields and may run only once.
 */
package com.elvalio.digitalgh.widget.dynamic;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalio.digitalgh.R;

public class AddSingleSelectDialog_ViewBinding implements Unbinder {
  private AddSingleSelectDialog target;

  private View addBtnView;
  private View removeBtnView;
  private View submitBtnView;
  private View resetBtnView;

  public AddSingleSelectDialog_ViewBinding(AddSingleSelectDialog target) {
    // The single-argument form searches the window's decor view, so the dialog's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddSingleSelectDialog_ViewBinding(final AddSingleSelectDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing or the view has another type.
    target.itemsLayout = Utils.findRequiredViewAsType(source, R.id.select_item_layout, "field 'itemsLayout'", LinearLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", EditText.class);
    target.requiredView = Utils.findRequiredViewAsType(source, R.id.required, "field 'requiredView'", CheckBox.class);
    View view;
    addBtnView = view = Utils.findRequiredView(source, R.id.add_btn, "method 'onClick'");
    // Clicks in quick succession are filtered before doClick forwards them to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    removeBtnView = view = Utils.findRequiredView(source, R.id.remove_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    submitBtnView = view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    resetBtnView = view = Utils.findRequiredView(source, R.id.reset_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddSingleSelectDialog target = this.target;
    // A repeated unbind throws here rather than reaching the already-null button fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemsLayout = null;
    target.titleView = null;
    target.requiredView = null;

    // Listeners are detached first so that the buttons no longer reference the dialog once the
    // bindings are cleared.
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
