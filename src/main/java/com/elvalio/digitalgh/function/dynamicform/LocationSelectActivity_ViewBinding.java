/*
 * Connects the activity's map, list and submit button fields to views found in its layout, and
 * routes submit clicks to its onClick. The one-argument constructor searches the window's decor
 * view. unbind clears those fields and the click listener, and it may run only once.
 */
package com.elvalio.digitalgh.function.dynamicform;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.elvalio.digitalgh.R;

public class LocationSelectActivity_ViewBinding implements Unbinder {
  private LocationSelectActivity target;

  /**
   * Kept so unbind can detach the click listener from the submit button.
   */
  private View view7f090209;

  public LocationSelectActivity_ViewBinding(LocationSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocationSelectActivity_ViewBinding(final LocationSelectActivity target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.location_list, "field 'recyclerView'", RecyclerView.class);
    // One lookup fills submitBtnView and also receives the listener; findRequiredView throws when
    // the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtnView' and method 'onClick'");
    target.submitBtnView = Utils.castView(view, R.id.submit_btn, "field 'submitBtnView'", ImageView.class);
    view7f090209 = view;
    // The debouncing listener drops clicks that come right after one already handled, so rapid
    // taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LocationSelectActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.recyclerView = null;
    target.submitBtnView = null;

    view7f090209.setOnClickListener(null);
    view7f090209 = null;
  }
}
