/*
 * Binds AddQuestionDialog to its layout. The title, hint and required views are found by id and
 * written into the dialog's fields, and the submit and reset buttons get debouncing click
 * listeners that call the dialog's onClick. unbind may run only once; it removes both listeners
 * and nulls every stored reference.
 */
package com.elvalio.digitalgh.widget.dynamic;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalio.digitalgh.R;

public class AddQuestionDialog_ViewBinding implements Unbinder {
  private AddQuestionDialog target;

  private View submitBtnView;
  private View resetBtnView;

  public AddQuestionDialog_ViewBinding(AddQuestionDialog target) {
    // Looks up views under the window's decor view, which needs the dialog's content to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  public AddQuestionDialog_ViewBinding(final AddQuestionDialog target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the quoted field if the id is missing or the view is not
    // a TextView.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.tipView = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tipView'", TextView.class);
    target.requiredView = Utils.findRequiredViewAsType(source, R.id.required, "field 'requiredView'", CheckBox.class);
    View view;
    submitBtnView = view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    // The debouncing listener filters rapid repeat clicks before forwarding them to onClick.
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
    AddQuestionDialog target = this.target;
    // Prevents a second unbind, which would otherwise hit the null button fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tipView = null;
    target.requiredView = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    resetBtnView.setOnClickListener(null);
    resetBtnView = null;
  }
}
