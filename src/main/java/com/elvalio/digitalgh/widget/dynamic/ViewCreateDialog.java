/*
 * A base dialog that sets the given layout as its content, binds ButterKnife annotations on this
 * dialog, and does not cancel on a tap outside it.
 */
package com.elvalio.digitalgh.widget.dynamic;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import butterknife.ButterKnife;

public class ViewCreateDialog extends Dialog {

    Context context;

    DynamicFormCreateCallback createCallback;

    public ViewCreateDialog(Context context, int layoutRes) {
        super(context);
        this.context = context;
        this.setContentView(layoutRes);
        ButterKnife.bind(this);
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * Stores the callback for subclasses to use; this class never calls it.
     */
    public void setDynamicFormCreateCallback(DynamicFormCreateCallback callback) {
        this.createCallback = callback;
    }

    protected void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

}
