/*
 * Wires DynamicFormFillShortMessageActivity to its layout by assigning the four annotated fields
 * and sending taps on the type row and the end-time text to target.onClick. The type row and the
 * end-time text are both fields and click targets, so each is found once, cast for its field and
 * then given a listener. unbind detaches these listeners and clears every reference, and it may
 * run only once.
 */
package com.elvalio.digitalgh.function.dynamicform;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalio.digitalgh.R;

public class DynamicFormFillShortMessageActivity_ViewBinding implements Unbinder {
  private DynamicFormFillShortMessageActivity target;

  private View view7f090243;

  private View view7f0900d1;

  public DynamicFormFillShortMessageActivity_ViewBinding(
      DynamicFormFillShortMessageActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DynamicFormFillShortMessageActivity_ViewBinding(
      final DynamicFormFillShortMessageActivity target, View source) {
    this.target = target;

    View view;
    target.typeView = Utils.findRequiredViewAsType(source, R.id.type, "field 'typeView'", TextView.class);
    // A single lookup serves both the typeLayout field and the click handler; castView fails if
    // the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.type_layout, "field 'typeLayout' and method 'onClick'");
    target.typeLayout = Utils.castView(view, R.id.type_layout, "field 'typeLayout'", LinearLayout.class);
    view7f090243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    // The end-time view is both the displayed time and the tap target that opens the picker.
    view = Utils.findRequiredView(source, R.id.end_time, "field 'endTimeView' and method 'onClick'");
    target.endTimeView = Utils.castView(view, R.id.end_time, "field 'endTimeView'", TextView.class);
    view7f0900d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicFormFillShortMessageActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeView = null;
    target.typeLayout = null;
    target.titleView = null;
    target.endTimeView = null;

    view7f090243.setOnClickListener(null);
    view7f090243 = null;
    view7f0900d1.setOnClickListener(null);
    view7f0900d1 = null;
  }
}
