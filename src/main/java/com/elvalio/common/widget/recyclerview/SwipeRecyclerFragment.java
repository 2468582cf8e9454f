/*
 * Base fragment for a pull-to-refresh list with load-more at the bottom. initView wires the
 * SwipeRefreshLayout and the XRecyclerView. Both a pull and reaching the bottom while scrolling
 * down restart a 10-second timer message that turns the refresh indicator off, then call the
 * subclass's onRefresh or onLoadMore. setAdaper may run before or after initView, and whichever
 * runs second attaches the adapter. The adapter's observer switches between the list and the empty
 * layout on full data changes. setShowDivider only takes effect if called before initView.
 */
package com.elvalio.common.widget.recyclerview;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elvalio.common.R;
import com.elvalio.common.base.BaseFragmentView;
import com.elvalio.common.base.IPresenter;
import com.elvalio.common.utils.ViewUtils;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;

/**
 * 下拉刷新上拉加载列表基类
 */

public abstract class SwipeRecyclerFragment<P extends IPresenter> extends BaseFragmentView<P> implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Fallback in milliseconds: the refresh indicator is hidden after 10 000 ms even if no one
     * clears it.
     */
    private final int TIME_LOADING_SHOW = 10 * 1000;
    /**
     * Only identifies the message in handleMessage.
     */
    private final int MSG_HIDE_LOADING = 1044481;
    private SwipeRefreshLayout swipeRefreshLayout;
    private XRecyclerView recyclerView;
    private LinearLayout emptyLayout;
    private RecyclerView.Adapter adapter;
    private boolean showDivider = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.widget_swip_recycler_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        emptyLayout = findViewById(R.id.empty_layout);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        if (showDivider) {
            recyclerView.addItemDecoration(ViewUtils.getDividerItemDecorationVertical(context));
        }
        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
        // Wraps the fragment's own onRefresh so the timeout is armed before the subclass starts
        // loading.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Removing before sending leaves a single pending message, so each pull or load
            // restarts the full 10 seconds.
            removeMessage(MSG_HIDE_LOADING);
            sendEmptyMessageDelay(MSG_HIDE_LOADING, TIME_LOADING_SHOW);
            onRefresh();
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        recyclerView.setOnScrollBottomListener(() -> {
            d("onLoadMore");
            removeMessage(MSG_HIDE_LOADING);
            sendEmptyMessageDelay(MSG_HIDE_LOADING, TIME_LOADING_SHOW);
            onLoadMore();
        });
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    /**
     * Requires initView to have run; before that, recyclerView is null.
     */
    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        recyclerView.setSwipeMenuCreator(creator);
    }

    public void setOnItemMenuClickListener(OnItemMenuClickListener listener) {
        recyclerView.setOnItemMenuClickListener(listener);
    }

    protected abstract void onLoadMore();

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        if (msg.what == MSG_HIDE_LOADING) {
            // Subclasses can call setRefresing(false) sooner, once their data arrive.
            setRefresing(false);
        }
        // Always reports the message as handled, whatever super returned.
        return true;
    }

    public void setAdaper(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // Each call registers one more observer on the given adapter.
        this.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (SwipeRecyclerFragment.this.adapter.getItemCount() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });

        // If the view is not created yet, initView attaches the adapter later.
        if (recyclerView != null) {
            recyclerView.setAdapter(this.adapter);
        }
    }

    public void setRefresing(boolean refresing) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(refresing);
        }
    }
}
