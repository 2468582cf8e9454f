/*
 * Finds MainActivity's ViewPager and bottom navigation layout in the given root and assigns them
 * to its fields. unbind nulls both fields and clears target, so a second call throws
 * IllegalStateException.
 */
package com.elvalio.digitalgh.function.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalio.digitalgh.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // The one-argument form searches the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.contentViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_content, "field 'contentViewPager'", ViewPager.class);
    target.bottomNavigationLayout = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentViewPager = null;
    target.bottomNavigationLayout = null;
  }
}
