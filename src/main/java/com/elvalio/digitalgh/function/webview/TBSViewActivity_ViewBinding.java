/*
 * Binds TBSViewActivity's contentView to the view with id content and sets it back to null on
 * unbind.
 */
package com.elvalio.digitalgh.function.webview;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalio.digitalgh.R;

public class TBSViewActivity_ViewBinding implements Unbinder {
  private TBSViewActivity target;

  public TBSViewActivity_ViewBinding(TBSViewActivity target) {
    // The decor view is the search root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  public TBSViewActivity_ViewBinding(TBSViewActivity target, View source) {
    this.target = target;

    target.contentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TBSViewActivity target = this.target;
    // Unbinding twice throws IllegalStateException, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
  }
}
