/*
 * Finds the setting rows of a DynamicFormSettingActivity in a view tree, stores four of them in
 * the activity's fields, and gives eight of them a debouncing click listener that forwards to the
 * activity's onClick. Each clickable view is also kept in a field here so unbind can remove its
 * listener. Binding must happen after the content view is set, because every lookup is required
 * and fails otherwise, and unbind may be called only once.
 */
package com.elvalio.digitalgh.function.dynamicform;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalio.digitalgh.R;

/**
 * Binds the setting rows of DynamicFormSettingActivity and routes their clicks to onClick.
 */
public class DynamicFormSettingActivity_ViewBinding implements Unbinder {
  private DynamicFormSettingActivity target;

  private View revocationFormView;
  private View submitFromView;
  private View deleteFormView;
  private View basicInfoView;
  private View fillTimeView;
  private View formStatusView;
  private View pushMsgView;
  private View view2131296506;

  /**
   * The window's decor view is used as the root, so every row must already be in the activity's
   * layout.
   */
  public DynamicFormSettingActivity_ViewBinding(DynamicFormSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DynamicFormSettingActivity_ViewBinding(final DynamicFormSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.revocation_form, "field 'revocationView' and method 'onClick'");
    // castView checks the type, so revocation_form must be a TextView in the layout.
    target.revocationView = Utils.castView(view, R.id.revocation_form, "field 'revocationView'", TextView.class);
    revocationFormView = view;
    // The debouncing listener drops further clicks until the main thread runs the reset it posts,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_from, "field 'submitFormView' and method 'onClick'");
    // submit_from must be a LinearLayout; the activity field is submitFormView, while the view
    // kept here is submitFromView.
    target.submitFormView = Utils.castView(view, R.id.submit_from, "field 'submitFormView'", LinearLayout.class);
    submitFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_form, "field 'deleteFormView' and method 'onClick'");
    target.deleteFormView = Utils.castView(view, R.id.delete_form, "field 'deleteFormView'", TextView.class);
    deleteFormView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // push_msg_layout is only stored and gets no click listener, so unbind just clears its field.
    target.pushMsgLayout = Utils.findRequiredViewAsType(source, R.id.push_msg_layout, "field 'pushMsgLayout'", LinearLayout.class);
    // From here on the views are not stored in the activity; they are kept only so their listeners
    // can be detached later.
    view = Utils.findRequiredView(source, R.id.basic_info, "method 'onClick'");
    basicInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fill_time, "method 'onClick'");
    fillTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.form_status, "method 'onClick'");
    formStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.push_msg, "method 'onClick'");
    pushMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.short_message_notify, "method 'onClick'");
    // view2131296506 holds the short_message_notify row under that name.
    view2131296506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicFormSettingActivity target = this.target;
    // A second unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the bound views.
    target.revocationView = null;
    target.submitFormView = null;
    target.deleteFormView = null;
    target.pushMsgLayout = null;

    // Removing each listener stops later clicks from reaching onClick on the unbound activity.
    revocationFormView.setOnClickListener(null);
    revocationFormView = null;
    submitFromView.setOnClickListener(null);
    submitFromView = null;
    deleteFormView.setOnClickListener(null);
    deleteFormView = null;
    basicInfoView.setOnClickListener(null);
    basicInfoView = null;
    fillTimeView.setOnClickListener(null);
    fillTimeView = null;
    formStatusView.setOnClickListener(null);
    formStatusView = null;
    pushMsgView.setOnClickListener(null);
    pushMsgView = null;
    view2131296506.setOnClickListener(null);
    view2131296506 = null;
  }
}
