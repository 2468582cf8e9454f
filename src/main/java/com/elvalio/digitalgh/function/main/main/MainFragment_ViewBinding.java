/*
 * Connects MainFragment to its inflated layout. Two views are looked up and stored on the
 * fragment, and twelve tiles each get a debounced click listener that forwards to
 * MainFragment.onClick. Each tile is also kept in its own field so that unbind can detach its
 * listener later. Every lookup throws if its id is absent from source, and unbind may run only
 * once.
 */
package com.elvalio.digitalgh.function.main.main;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalio.common.widget.BannerCarouselView;
import com.elvalio.digitalgh.R;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind relies on this to detect a second call.
   */
  private MainFragment target;

  /**
   * Each of these twelve fields holds one tile from the constructor until unbind clears its
   * listener.
   */
  private View view7f090093;

  private View view7f0901a7;

  private View view7f090116;

  private View view7f090187;

  private View view7f0901c1;

  private View view7f0900cd;

  private View view7f09019b;

  private View view7f09018c;

  private View view7f09002f;

  private View view7f0900ae;

  private View view7f0900d4;

  private View view7f09011b;

  /**
   * Lookups run in order; the first missing id aborts the whole binding with an exception that
   * quotes the description string.
   */
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // The class argument makes the found view be cast here, so a layout element of another type
    // fails at binding time rather than on first use.
    target.bannerCarouselView = Utils.findRequiredViewAsType(source, R.id.banner_layout, "field 'bannerCarouselView'", BannerCarouselView.class);
    target.searchEditView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchEditView'", LinearLayout.class);
    // The local variable is reused for each tile; the field assignment that follows is what keeps
    // the reference for unbind.
    view = Utils.findRequiredView(source, R.id.company_info, "method 'onClick'");
    view7f090093 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap starts one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The same pattern repeats for each remaining tile; every listener calls the single onClick,
    // which branches on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.property_info, "method 'onClick'");
    view7f0901a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.important_pro, "method 'onClick'");
    view7f090116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.party_member_info, "method 'onClick'");
    view7f090187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.safe_production, "method 'onClick'");
    view7f0901c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.employee_info, "method 'onClick'");
    view7f0900cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.production_operation, "method 'onClick'");
    view7f09019b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.performance_assessment, "method 'onClick'");
    view7f09018c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_view, "method 'onClick'");
    view7f09002f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.daily_report_health, "method 'onClick'");
    view7f0900ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.epidemic_report, "method 'onClick'");
    view7f0900d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Last of the twelve tiles; a tile added to the @OnClick list also needs its own field, lookup
    // and clearing in unbind here.
    view = Utils.findRequiredView(source, R.id.infos, "method 'onClick'");
    view7f09011b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Reverses the constructor by clearing the fragment's view fields and each tile's listener.
   */
  @Override
  public void unbind() {
    MainFragment target = this.target;
    // A second call throws instead of silently doing nothing, because target was set to null by
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerCarouselView = null;
    target.searchEditView = null;

    // Removing the listener drops the anonymous class, which holds the fragment through target.
    view7f090093.setOnClickListener(null);
    view7f090093 = null;
    view7f0901a7.setOnClickListener(null);
    view7f0901a7 = null;
    view7f090116.setOnClickListener(null);
    view7f090116 = null;
    view7f090187.setOnClickListener(null);
    view7f090187 = null;
    view7f0901c1.setOnClickListener(null);
    view7f0901c1 = null;
    view7f0900cd.setOnClickListener(null);
    view7f0900cd = null;
    view7f09019b.setOnClickListener(null);
    view7f09019b = null;
    view7f09018c.setOnClickListener(null);
    view7f09018c = null;
    view7f09002f.setOnClickListener(null);
    view7f09002f = null;
    view7f0900ae.setOnClickListener(null);
    view7f0900ae = null;
    view7f0900d4.setOnClickListener(null);
    view7f0900d4 = null;
    view7f09011b.setOnClickListener(null);
    view7f09011b = null;
  }
}
