/*
 * Binds MilestoneFragment's contentLayout from the given root view and nulls it on unbind.
 * Construction throws if the view is missing or is not a LinearLayout.
 */
package com.elvalio.digitalgh.function.project;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalio.digitalgh.R;

public class MilestoneFragment_ViewBinding implements Unbinder {
  private MilestoneFragment target;

  @UiThread
  public MilestoneFragment_ViewBinding(MilestoneFragment target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MilestoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With this field null, initMilestone adds no rows after the view is gone.
    target.contentLayout = null;
  }
}
