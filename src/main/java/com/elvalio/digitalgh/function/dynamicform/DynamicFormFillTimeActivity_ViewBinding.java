/*
 * Connects DynamicFormFillTimeActivity to its layout. The constructor looks up the checkbox and
 * the two time text views and stores them in the activity's fields. It then attaches click
 * listeners to four views, all forwarding to the activity's single onClick. Each clicked view is
 * kept in a field so unbind can detach its listener; unbind also clears the activity's widget
 * fields and may run only once.
 */
package com.elvalio.digitalgh.function.dynamicform;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalio.digitalgh.R;

public class DynamicFormFillTimeActivity_ViewBinding implements Unbinder {
  private DynamicFormFillTimeActivity target;

  private View view7f0900e3;

  private View view7f0900e1;

  private View view7f090209;

  private View view7f0900e6;

  public DynamicFormFillTimeActivity_ViewBinding(DynamicFormFillTimeActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public DynamicFormFillTimeActivity_ViewBinding(final DynamicFormFillTimeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or of another type, so binding fails at
    // once rather than leaving a null field.
    target.fillTimeCheckView = Utils.findRequiredViewAsType(source, R.id.fill_time_check, "field 'fillTimeCheckView'", CheckBox.class);
    target.startTimeView = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTimeView'", TextView.class);
    target.endTimeView = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTimeView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fill_start_time, "method 'onClick'");
    view7f0900e3 = view;
    // The debouncing listener filters quick repeat taps before passing the view to onClick, which
    // dispatches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fill_end_time, "method 'onClick'");
    view7f0900e1 = view;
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
    view = Utils.findRequiredView(source, R.id.fill_time_text, "method 'onClick'");
    view7f0900e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicFormFillTimeActivity target = this.target;
    // A second unbind call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fillTimeCheckView = null;
    target.startTimeView = null;
    target.endTimeView = null;

    view7f0900e3.setOnClickListener(null);
    view7f0900e3 = null;
    view7f0900e1.setOnClickListener(null);
    view7f0900e1 = null;
    view7f090209.setOnClickListener(null);
    view7f090209 = null;
    view7f0900e6.setOnClickListener(null);
    view7f0900e6 = null;
  }
}
