/*
 * Binds HistoryFragment's history container and clear-button fields to their views inside the
 * given root view. Clicks on the clear button are routed to onClick through a debouncing listener.
 * unbind nulls both fields and detaches the listener, and it throws if called twice.
 */
package com.elvalio.digitalgh.function.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalio.digitalgh.R;

public class HistoryFragment_ViewBinding implements Unbinder {
    private HistoryFragment target;

    /**
     * Kept so unbind can remove the click listener from the same view.
     */
    private View view7f090082;

    public HistoryFragment_ViewBinding(final HistoryFragment target, View source) {
        this.target = target;

        View view;
        target.searchHistoryLayout = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'searchHistoryLayout'", LinearLayout.class);
        // The clear button is both a field and a click target, so it is looked up once as a plain
        // View and then cast to TextView.
        view = Utils.findRequiredView(source, R.id.clear_search_history, "field 'clearSearchView' and method 'onClick'");
        target.clearSearchView = Utils.castView(view, R.id.clear_search_history, "field 'clearSearchView'", TextView.class);
        view7f090082 = view;
        // Repeated taps within the debounce window reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HistoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchHistoryLayout = null;
        target.clearSearchView = null;

        // The listener is removed before the reference is dropped, so the view no longer points
        // back to the fragment.
        view7f090082.setOnClickListener(null);
        view7f090082 = null;
    }
}
