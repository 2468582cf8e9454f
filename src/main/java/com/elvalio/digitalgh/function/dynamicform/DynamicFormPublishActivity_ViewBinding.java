/*
 * Butter Knife binding for DynamicFormPublishActivity. The constructor finds each annotated view
 * under the source view, casts it into the activity's fields, and sends clicks on the department
 * layout, company layout and submit button to the activity's onClick through debouncing listeners.
 * unbind clears those fields and listeners once; a second call throws.
 */
package com.elvalio.digitalgh.function.dynamicform;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalio.digitalgh.R;

public class DynamicFormPublishActivity_ViewBinding implements Unbinder {
  private DynamicFormPublishActivity target;

  /**
   * The clicked views are kept here so unbind can detach their listeners. The submit button has no
   * field in the activity.
   */
  private View departmentLayoutView;

  private View companyLayoutView;

  private View submitButtonView;

  public DynamicFormPublishActivity_ViewBinding(DynamicFormPublishActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public DynamicFormPublishActivity_ViewBinding(final DynamicFormPublishActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.department_layout, "field 'departmentLayout' and method 'onClick'");
    target.departmentLayout = Utils.castView(view, R.id.department_layout, "field 'departmentLayout'", LinearLayout.class);
    departmentLayoutView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not send two
    // submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.departmentNameView = Utils.findRequiredViewAsType(source, R.id.department_name, "field 'departmentNameView'", TextView.class);
    target.departmentImgView = Utils.findRequiredViewAsType(source, R.id.department_arrow, "field 'departmentImgView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.company_layout, "field 'companyLayout' and method 'onClick'");
    target.companyLayout = Utils.castView(view, R.id.company_layout, "field 'companyLayout'", LinearLayout.class);
    companyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.companyImgView = Utils.findRequiredViewAsType(source, R.id.company_arrow, "field 'companyImgView'", ImageView.class);
    target.companyNameView = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyNameView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicFormPublishActivity target = this.target;
    // Clearing target first makes any later unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.departmentLayout = null;
    target.departmentNameView = null;
    target.departmentImgView = null;
    target.companyLayout = null;
    target.companyImgView = null;
    target.companyNameView = null;

    departmentLayoutView.setOnClickListener(null);
    departmentLayoutView = null;
    companyLayoutView.setOnClickListener(null);
    companyLayoutView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
