/*
 * Connects WarnInfoDetailActivity's annotated fields and its onClick handler to views in the given
 * root. The constructor looks up each required view by id, casts it into the target's field, and
 * attaches debouncing click listeners on report and add_suggestion that forward to target.onClick.
 * unbind reverses this: it nulls the fields, removes both listeners and drops target, so a second
 * call throws.
 */
package com.elvalio.digitalgh.function.infocenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalio.digitalgh.R;

public class WarnInfoDetailActivity_ViewBinding implements Unbinder {
  private WarnInfoDetailActivity target;

  private View view2131296692;

  private View view2131296327;

  public WarnInfoDetailActivity_ViewBinding(WarnInfoDetailActivity target) {
    // The one-argument form uses the activity's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public WarnInfoDetailActivity_ViewBinding(final WarnInfoDetailActivity target, View source) {
    this.target = target;

    View view;
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeView'", TextView.class);
    target.userView = Utils.findRequiredViewAsType(source, R.id.user, "field 'userView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.warn_content, "field 'contentView'", TextView.class);
    target.dealwithContentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'dealwithContentView'", LinearLayout.class);
    // The report view is both a field and a click target, so it is found once and reused for the
    // cast and the listener.
    view = Utils.findRequiredView(source, R.id.report, "field 'reportBtnView' and method 'onClick'");
    target.reportBtnView = Utils.castView(view, R.id.report, "field 'reportBtnView'", TextView.class);
    // The view is kept so unbind can remove its listener.
    view2131296692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // add_suggestion is only a click target and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.add_suggestion, "method 'onClick'");
    view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WarnInfoDetailActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeView = null;
    target.userView = null;
    target.contentView = null;
    target.dealwithContentView = null;
    target.reportBtnView = null;

    view2131296692.setOnClickListener(null);
    view2131296692 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
  }
}
