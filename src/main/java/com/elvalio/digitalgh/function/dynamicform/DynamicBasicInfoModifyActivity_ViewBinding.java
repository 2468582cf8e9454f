/*
 * Connects DynamicBasicInfoModifyActivity's fields and clicks to its layout. The constructor looks
 * up each required view in source and assigns the activity's fields. It also attaches a debouncing
 * listener to the flow layer, the submit button and the reset button, each forwarding to onClick.
 * Those three clicked views are kept in fields so unbind can detach their listeners, and unbind
 * also nulls every view field it set on the activity.
 */
package com.elvalio.digitalgh.function.dynamicform;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalio.digitalgh.R;

public class DynamicBasicInfoModifyActivity_ViewBinding implements Unbinder {
  private DynamicBasicInfoModifyActivity target;

  private View view7f0900f5;

  private View view7f090209;

  private View view7f0901b7;

  public DynamicBasicInfoModifyActivity_ViewBinding(DynamicBasicInfoModifyActivity target) {
    // Using the window's decor view as the root lets the lookups reach any view in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public DynamicBasicInfoModifyActivity_ViewBinding(final DynamicBasicInfoModifyActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or of another type, and the quoted text
    // names the field in that error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", EditText.class);
    target.tipView = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tipView'", EditText.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentLayout'", LinearLayout.class);
    // flow_layer is both a bound field and a click target, so it is also stored for removing its
    // listener later.
    view = Utils.findRequiredView(source, R.id.flow_layer, "field 'flowLayerView' and method 'onClick'");
    target.flowLayerView = view;
    view7f0900f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    view7f090209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_btn, "method 'onClick'");
    view7f0901b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicBasicInfoModifyActivity target = this.target;
    // Clearing target makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tipView = null;
    target.contentLayout = null;
    target.flowLayerView = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    view7f0900f5.setOnClickListener(null);
    view7f0900f5 = null;
    view7f090209.setOnClickListener(null);
    view7f090209 = null;
    view7f0901b7.setOnClickListener(null);
    view7f0901b7 = null;
  }
}
