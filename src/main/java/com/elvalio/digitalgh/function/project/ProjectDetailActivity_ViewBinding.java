/*
 * Binds ProjectDetailActivity's tab layout, six header text views and view pager from a root view,
 * and nulls them all on unbind. Each lookup is required and typed, so a missing id or a view of
 * another class makes construction throw. The message names the field.
 */
package com.elvalio.digitalgh.function.project;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.elvalio.digitalgh.R;

public class ProjectDetailActivity_ViewBinding implements Unbinder {
  private ProjectDetailActivity target;

  /**
   * Uses the window's decor view as the root, so the content view has to be set before this runs.
   * The fields that init and onProjectDetail use are filled here.
   */
  @UiThread
  public ProjectDetailActivity_ViewBinding(ProjectDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectDetailActivity_ViewBinding(ProjectDetailActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.projectNameView = Utils.findRequiredViewAsType(source, R.id.project_company_view, "field 'projectNameView'", TextView.class);
    target.industryView = Utils.findRequiredViewAsType(source, R.id.project_industry_view, "field 'industryView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.project_content_view, "field 'contentView'", TextView.class);
    target.budgetView = Utils.findRequiredViewAsType(source, R.id.project_budget_view, "field 'budgetView'", TextView.class);
    target.telView = Utils.findRequiredViewAsType(source, R.id.project_tel_view, "field 'telView'", TextView.class);
    target.typeView = Utils.findRequiredViewAsType(source, R.id.project_type_view, "field 'typeView'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.page_content, "field 'viewPager'", ViewPager.class);
  }

  /**
   * No click listeners are bound, so unbinding only nulls fields. A second call throws because
   * target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProjectDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.projectNameView = null;
    target.industryView = null;
    target.contentView = null;
    target.budgetView = null;
    target.telView = null;
    target.typeView = null;
    target.viewPager = null;
  }
}
