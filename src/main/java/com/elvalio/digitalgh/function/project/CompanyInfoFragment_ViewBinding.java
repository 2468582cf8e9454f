/*
 * Binds CompanyInfoFragment's five text views from the fragment's root view and clears them on
 * unbind. Each lookup is required and typed, so a missing or mistyped view makes construction
 * throw.
 */
package com.elvalio.digitalgh.function.project;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalio.digitalgh.R;

public class CompanyInfoFragment_ViewBinding implements Unbinder {
  private CompanyInfoFragment target;

  /**
   * Unlike an activity binding, this constructor needs the caller to supply the root view to
   * search.
   */
  @UiThread
  public CompanyInfoFragment_ViewBinding(CompanyInfoFragment target, View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    target.industryView = Utils.findRequiredViewAsType(source, R.id.industry, "field 'industryView'", TextView.class);
    target.mainBusinessView = Utils.findRequiredViewAsType(source, R.id.main_business, "field 'mainBusinessView'", TextView.class);
    target.businessScopeView = Utils.findRequiredViewAsType(source, R.id.business_scope, "field 'businessScopeView'", TextView.class);
    target.introductionView = Utils.findRequiredViewAsType(source, R.id.introduction, "field 'introductionView'", TextView.class);
  }

  /**
   * Nulling nameView makes the null check in initProjectInfo stop any further updates once the
   * view is gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    CompanyInfoFragment target = this.target;
    // Only the first call does anything; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.industryView = null;
    target.mainBusinessView = null;
    target.businessScopeView = null;
    target.introductionView = null;
  }
}
