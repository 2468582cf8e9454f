/*
 * Connects UserInfoDetailActivity's text fields and company row to views found by id, and forwards
 * taps on the call button to the activity's onClick; unbind nulls the fields and removes that
 * listener.
 */
package com.elvalio.digitalgh.function.main.directories;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalio.digitalgh.R;

public class UserInfoDetailActivity_ViewBinding implements Unbinder {
  private UserInfoDetailActivity target;

  private View takeTelephoneView;

  /**
   * Uses the window decor view as the search root, so all bound views must be in the activity's
   * content.
   */
  public UserInfoDetailActivity_ViewBinding(UserInfoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoDetailActivity_ViewBinding(final UserInfoDetailActivity target, View source) {
    this.target = target;

    View view;
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
    target.companyView = Utils.findRequiredViewAsType(source, R.id.company, "field 'companyView'", TextView.class);
    target.telView = Utils.findRequiredViewAsType(source, R.id.tel, "field 'telView'", TextView.class);
    target.departmentView = Utils.findRequiredViewAsType(source, R.id.department, "field 'departmentView'", TextView.class);
    target.positionView = Utils.findRequiredViewAsType(source, R.id.position, "field 'positionView'", TextView.class);
    // Bound as a LinearLayout so init can hide it; lookup throws if the layout lacks
    // company_layout or the view is another type.
    target.companyLayout = Utils.findRequiredViewAsType(source, R.id.company_layout, "field 'companyLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.take_telephone, "method 'onClick'");
    takeTelephoneView = view;
    // Debounced so a rapid second tap is dropped before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoDetailActivity target = this.target;
    // A repeat unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.companyView = null;
    target.telView = null;
    target.departmentView = null;
    target.positionView = null;
    target.companyLayout = null;

    // Removing the listener frees the reference it holds to the activity.
    takeTelephoneView.setOnClickListener(null);
    takeTelephoneView = null;
  }
}
