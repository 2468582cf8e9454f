/*
 * Connects FormHomeActivity's three buttons to its onClick method and removes those links on
 * unbind. Each button is looked up in the source view with findRequiredView, which fails when the
 * id is absent. Each gets a debouncing listener that passes on the clicked view, so onClick can
 * switch on its id.
 */
package com.elvalio.digitalgh.function.dynamicform;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalio.digitalgh.R;

public class FormHomeActivity_ViewBinding implements Unbinder {
  private FormHomeActivity target;

  private View formSettingsView;
  private View firstHealthFillView;
  private View dailyHealthFillView;

  public FormHomeActivity_ViewBinding(FormHomeActivity target) {
    // Looks the views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FormHomeActivity_ViewBinding(final FormHomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.form_settings, "method 'onClick'");
    formSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.first_health_fill, "method 'onClick'");
    firstHealthFillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.daily_health_fill, "method 'onClick'");
    dailyHealthFillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws. Clearing the listeners and fields stops the views and the activity
    // from holding each other.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    formSettingsView.setOnClickListener(null);
    formSettingsView = null;
    firstHealthFillView.setOnClickListener(null);
    firstHealthFillView = null;
    dailyHealthFillView.setOnClickListener(null);
    dailyHealthFillView = null;
  }
}
