/*
 * Binds the single daily health click view of the statistics list activity to its onClick. The
 * constructor finds the view and attaches the listener, and unbind() removes both.
 */
package com.elvalio.digitalgh.function.dynamicform;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalio.digitalgh.R;

public class DynamicFormStatisticsListActivity_ViewBinding implements Unbinder {
  private DynamicFormStatisticsListActivity target;

  private View dailyHealthFillView;

  public DynamicFormStatisticsListActivity_ViewBinding(DynamicFormStatisticsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DynamicFormStatisticsListActivity_ViewBinding(final DynamicFormStatisticsListActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with a descriptive exception if the layout has no daily_health_fill view.
    view = Utils.findRequiredView(source, R.id.daily_health_fill, "method 'onClick'");
    dailyHealthFillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicFormStatisticsListActivity target = this.target;
    // The target is cleared first, so unbind() can run only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    dailyHealthFillView.setOnClickListener(null);
    dailyHealthFillView = null;
  }
}
