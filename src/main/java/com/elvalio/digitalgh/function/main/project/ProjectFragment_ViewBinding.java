/*
 * Connects ProjectFragment to its inflated layout. The constructor finds each view by id in
 * source, casts it and stores it in the fragment's fields, then wires the three filter headers to
 * ProjectFragment.onClick through debouncing click listeners, so rapid repeated taps are filtered.
 * The findRequired helpers throw when an id is absent, naming the field or method in the message.
 * The three clickable views are kept here so that unbind can detach their listeners. unbind clears
 * the fragment's view fields and this binding's references, and it may run only once per binding.
 */
package com.elvalio.digitalgh.function.main.project;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalio.common.widget.SearchEditView;
import com.elvalio.digitalgh.R;

public class ProjectFragment_ViewBinding implements Unbinder {
  private ProjectFragment target;

  private View areaLayoutClick;
  private View industryLayoutClick;
  private View moreSelectLayoutClick;

  public ProjectFragment_ViewBinding(final ProjectFragment target, View source) {
    this.target = target;

    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filter_layout, "field 'filterLayout'", LinearLayout.class);
    target.areaSelectedView = Utils.findRequiredViewAsType(source, R.id.area, "field 'areaSelectedView'", TextView.class);
    target.areaArrowImg = Utils.findRequiredViewAsType(source, R.id.area_arrow, "field 'areaArrowImg'", ImageView.class);
    target.industrySelectedView = Utils.findRequiredViewAsType(source, R.id.industry, "field 'industrySelectedView'", TextView.class);
    target.industryArrowImg = Utils.findRequiredViewAsType(source, R.id.industry_arrow, "field 'industryArrowImg'", ImageView.class);
    target.moreSelectView = Utils.findRequiredViewAsType(source, R.id.more_select, "field 'moreSelectView'", TextView.class);
    target.moreSelectArrowImg = Utils.findRequiredViewAsType(source, R.id.more_select_arrow, "field 'moreSelectArrowImg'", ImageView.class);
    target.searchEditView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchEditView'", SearchEditView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.area_layout, "method 'onClick'");
    areaLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.industry_layout, "method 'onClick'");
    industryLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_select_layout, "method 'onClick'");
    moreSelectLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectFragment target = this.target;
    // A second unbind finds target already null and throws, so the clearing below runs at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterLayout = null;
    target.areaSelectedView = null;
    target.areaArrowImg = null;
    target.industrySelectedView = null;
    target.industryArrowImg = null;
    target.moreSelectView = null;
    target.moreSelectArrowImg = null;
    target.searchEditView = null;

    areaLayoutClick.setOnClickListener(null);
    areaLayoutClick = null;
    industryLayoutClick.setOnClickListener(null);
    industryLayoutClick = null;
    moreSelectLayoutClick.setOnClickListener(null);
    moreSelectLayoutClick = null;
  }
}
