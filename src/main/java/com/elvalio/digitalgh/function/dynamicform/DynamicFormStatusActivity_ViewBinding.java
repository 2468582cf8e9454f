/*
 * Binds the status activity's content container from its layout and clears the reference on
 * unbind.
 */
package com.elvalio.digitalgh.function.dynamicform;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalio.digitalgh.R;

public class DynamicFormStatusActivity_ViewBinding implements Unbinder {
  private DynamicFormStatusActivity target;

  public DynamicFormStatusActivity_ViewBinding(DynamicFormStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DynamicFormStatusActivity_ViewBinding(DynamicFormStatusActivity target, View source) {
    this.target = target;

    // Throws if the layout has no content view of type FrameLayout.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DynamicFormStatusActivity target = this.target;
    // Prevents a second unbind, since the target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
  }
}
