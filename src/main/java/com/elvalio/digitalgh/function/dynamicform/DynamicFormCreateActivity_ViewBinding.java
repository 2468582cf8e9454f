/*
 * Wires DynamicFormCreateActivity to its layout. It assigns the three annotated fields from views
 * found under a root view, and routes taps on the submit, reset and add buttons to target.onClick
 * through debouncing listeners. The clickable views are kept so that unbind can detach their
 * listeners and clear every reference.
 */
package com.elvalio.digitalgh.function.dynamicform;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalio.digitalgh.R;

public class DynamicFormCreateActivity_ViewBinding implements Unbinder {
  private DynamicFormCreateActivity target;

  /**
   * The three clickable views are held only so unbind can remove their listeners.
   */
  private View view7f090209;

  private View view7f0901b7;

  private View view7f090046;

  public DynamicFormCreateActivity_ViewBinding(DynamicFormCreateActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DynamicFormCreateActivity_ViewBinding(final DynamicFormCreateActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is missing from the layout or has
    // the wrong type.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentView'", LinearLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.form_title, "field 'titleView'", EditText.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.comment, "field 'commentView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    view7f090209 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_btn, "method 'onClick'");
    view7f0901b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_item, "method 'onClick'");
    view7f090046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicFormCreateActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.titleView = null;
    target.commentView = null;

    view7f090209.setOnClickListener(null);
    view7f090209 = null;
    view7f0901b7.setOnClickListener(null);
    view7f0901b7 = null;
    view7f090046.setOnClickListener(null);
    view7f090046 = null;
  }
}
