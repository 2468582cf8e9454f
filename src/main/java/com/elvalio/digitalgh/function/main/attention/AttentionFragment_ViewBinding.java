/*
 * Looks up the header title view in the fragment's root view and assigns it to the fragment's
 * field, then clears that field again when unbound.
 */
package com.elvalio.digitalgh.function.main.attention;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalio.digitalgh.R;

public class AttentionFragment_ViewBinding implements Unbinder {
  private AttentionFragment target;

  public AttentionFragment_ViewBinding(AttentionFragment target, View source) {
    this.target = target;

    target.headTitleView = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headTitleView'", TextView.class);
  }

  @Override
  public void unbind() {
    AttentionFragment target = this.target;
    // Because target is nulled on the first call, a second unbind fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTitleView = null;
  }
}
