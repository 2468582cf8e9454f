/*
 * Connects the statistics detail activity to its layout: it looks up the tab strip and the pager,
 * and sends clicks on the notification and short-message views to the activity's onClick. The
 * constructor stores the activity as the target, and unbind() must run once afterwards to drop the
 * view references and click listeners.
 */
package com.elvalio.digitalgh.function.dynamicform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.elvalio.digitalgh.R;

public class DynamicFormStatisticsDetailActivity_ViewBinding implements Unbinder {
  private DynamicFormStatisticsDetailActivity target;

  private View notificationFillView;

  private View shortMessageFillView;

  public DynamicFormStatisticsDetailActivity_ViewBinding(DynamicFormStatisticsDetailActivity target) {
    // With no source view given, the lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DynamicFormStatisticsDetailActivity_ViewBinding(final DynamicFormStatisticsDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequired lookups fail with an exception naming the field or method if the layout lacks
    // the id, so a layout change breaks here first.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentView'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.notification_fill, "method 'onClick'");
    notificationFillView = view;
    // Both click views pass the clicked view to the same onClick, which tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.short_message_fill, "method 'onClick'");
    shortMessageFillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicFormStatisticsDetailActivity target = this.target;
    // A second unbind() call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.contentView = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity through the anonymous listeners.
    notificationFillView.setOnClickListener(null);
    notificationFillView = null;
    shortMessageFillView.setOnClickListener(null);
    shortMessageFillView = null;
  }
}
