/*
 * Connects TalentDetailActivity's five text fields to views found by id and routes taps on the
 * call button to the activity's onClick; unbind reverses both.
 */
package com.elvalio.digitalgh.function.main.directories;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalio.digitalgh.R;

public class TalentDetailActivity_ViewBinding implements Unbinder {
  private TalentDetailActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View takeTelephoneView;

  /**
   * Without an explicit root, views are searched in the activity window's decor view, which holds
   * the whole content layout.
   */
  public TalentDetailActivity_ViewBinding(TalentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TalentDetailActivity_ViewBinding(final TalentDetailActivity target, View source) {
    this.target = target;

    View view;
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
    target.companyView = Utils.findRequiredViewAsType(source, R.id.company, "field 'companyView'", TextView.class);
    target.telView = Utils.findRequiredViewAsType(source, R.id.tel, "field 'telView'", TextView.class);
    target.departmentView = Utils.findRequiredViewAsType(source, R.id.department, "field 'departmentView'", TextView.class);
    target.positionView = Utils.findRequiredViewAsType(source, R.id.position, "field 'positionView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.take_telephone, "method 'onClick'");
    takeTelephoneView = view;
    // DebouncingOnClickListener drops a second tap delivered before the first has been processed,
    // so a quick double tap does not start two calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TalentDetailActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of touching an
    // already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.companyView = null;
    target.telView = null;
    target.departmentView = null;
    target.positionView = null;

    takeTelephoneView.setOnClickListener(null);
    takeTelephoneView = null;
  }
}
