/*
 * Connects AddMultiSelectDialog to its layout. The constructor looks up the row container, the
 * title and the required box by id and writes them into the dialog's fields. It then gives each of
 * the four buttons a click listener that forwards to the dialog's single onClick. The button views
 * are kept so that unbind can detach their listeners and null every reference; after that the
 * dialog's bound fields are null and must not be used.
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

public class AddMultiSelectDialog_ViewBinding implements Unbinder {
  private AddMultiSelectDialog target;

  private View addBtnView;
  private View removeBtnView;
  private View submitBtnView;
  private View resetBtnView;

  public AddMultiSelectDialog_ViewBinding(AddMultiSelectDialog target) {
    // Views are searched under the window's decor view, so the dialog's content must already be
    // set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddMultiSelectDialog_ViewBinding(final AddMultiSelectDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent or the view has a different type.
    target.itemsLayout = Utils.findRequiredViewAsType(source, R.id.select_item_layout, "field 'itemsLayout'", LinearLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", EditText.class);
    target.requiredView = Utils.findRequiredViewAsType(source, R.id.required, "field 'requiredView'", CheckBox.class);
    View view;
    addBtnView = view = Utils.findRequiredView(source, R.id.add_btn, "method 'onClick'");
    // DebouncingOnClickListener filters clicks that arrive in quick succession before handing the
    // click to doClick, which forwards it to onClick.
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
    AddMultiSelectDialog target = this.target;
    // A second unbind throws here instead of failing later on the already-null button fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemsLayout = null;
    target.titleView = null;
    target.requiredView = null;

    // Listeners are removed before the references are dropped, so the buttons stop pointing back
    // at the dialog.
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
