/*
 * Fills SearchActivity's search box, pager and tab fields from the activity's decor view, and sets
 * them back to null on unbind. Each lookup is required, so a missing or wrongly typed view fails
 * at binding time instead of later in init. unbind can be called only once.
 */
package com.elvalio.digitalgh.function.search;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.elvalio.common.widget.SearchEditView;
import com.elvalio.digitalgh.R;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    public SearchActivity_ViewBinding(SearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        target.searchEditView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchEditView'", SearchEditView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.page_content, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // target is cleared before the fields, so a second unbind finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchEditView = null;
        target.viewPager = null;
        target.tabLayout = null;
    }
}
