/*
 * A swipe-recycler fragment whose first-resume, refresh and load-more hooks all do nothing.
 */
package com.elvalio.digitalgh.function.search;

import com.elvalio.common.widget.recyclerview.SwipeRecyclerFragment;

public class SearchSwipeRefreshFragment extends SwipeRecyclerFragment {
    @Override
    protected void onFirstResume() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void onLoadMore() {

    }
}
