/*
 * Connects SplashActivity's carousel and countdown fields to the views with ids carouse_view and
 * count_down, and sets them back to null on unbind.
 */
package com.elvalio.digitalgh.function.splash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalio.common.widget.BannerCarouselView;
import com.elvalio.digitalgh.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // Without a given root view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // The quoted field name is used to describe the lookup if the view is missing or of the wrong
    // type.
    target.carouselView = Utils.findRequiredViewAsType(source, R.id.carouse_view, "field 'carouselView'", BannerCarouselView.class);
    target.countDownView = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'countDownView'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carouselView = null;
    target.countDownView = null;
  }
}
