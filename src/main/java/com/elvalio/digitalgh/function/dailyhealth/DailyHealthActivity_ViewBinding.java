/*
 * Binds DailyHealthActivity's contentLayout field to the view with id content, looked up from the
 * window's decor view or a given root, and sets the field back to null on unbind. A second unbind
 * throws IllegalStateException because the target is cleared after the first.
 */
package com.elvalio.digitalgh.function.dailyhealth;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalio.digitalgh.R;

public class DailyHealthActivity_ViewBinding implements Unbinder {
  private DailyHealthActivity target;

  public DailyHealthActivity_ViewBinding(DailyHealthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DailyHealthActivity_ViewBinding(DailyHealthActivity target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DailyHealthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
  }
}
