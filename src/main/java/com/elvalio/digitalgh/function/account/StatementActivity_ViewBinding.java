/*
 * Assigns StatementActivity's title view and HTML content view from the layout. There are no click
 * targets, so unbind only nulls those two fields, and it throws IllegalStateException if the
 * binding was already cleared.
 */
package com.elvalio.digitalgh.function.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalio.common.widget.HtmlTextView;
import com.elvalio.digitalgh.R;

public class StatementActivity_ViewBinding implements Unbinder {
    private StatementActivity target;

    public StatementActivity_ViewBinding(StatementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StatementActivity_ViewBinding(StatementActivity target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
        // The content view must be an HtmlTextView, or the required lookup throws.
        target.contentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentView'", HtmlTextView.class);
    }

    @Override
    public void unbind() {
        StatementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.titleView = null;
        target.contentView = null;
    }
}
