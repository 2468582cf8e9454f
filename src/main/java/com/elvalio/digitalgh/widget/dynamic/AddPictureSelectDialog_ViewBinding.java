/*
 * Binds AddPictureSelectDialog to its layout. It looks up the title and required views by id,
 * stores them in the dialog's fields, and routes clicks on the submit and reset buttons to the
 * dialog's onClick through debouncing listeners. unbind detaches those listeners and nulls all
 * references; it may run only once, and a second call throws IllegalStateException.
 */
package com.elvalio.digitalgh.widget.dynamic;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalio.digitalgh.R;

public class AddPictureSelectDialog_ViewBinding implements Unbinder {
  private AddPictureSelectDialog target;

  private View submitBtnView;
  private View resetBtnView;

  public AddPictureSelectDialog_ViewBinding(AddPictureSelectDialog target) {
    // The decor view is the lookup root, so the dialog's content view must be in place before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddPictureSelectDialog_ViewBinding(final AddPictureSelectDialog target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws IllegalStateException that names the quoted field.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.requiredView = Utils.findRequiredViewAsType(source, R.id.required, "field 'requiredView'", CheckBox.class);
    View view;
    submitBtnView = view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    // Clicks in quick succession are filtered before doClick forwards them to onClick.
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
    AddPictureSelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.requiredView = null;

    // Clearing the listeners releases the buttons' hold on the dialog before the fields are
    // nulled.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    resetBtnView.setOnClickListener(null);
    resetBtnView = null;
  }
}
