/*
 * Lists saved searches of one type and lets the user rerun a search, delete one entry or clear
 * them all. The type comes from the "obj_argument" argument set by SearchActivity. initView reads
 * it and asks HistoryPresenter for the history, which arrives in onSearchHistoryResult. That
 * method rebuilds the rows from scratch and turns the clear button into a "no data" notice when
 * the list is empty, restoring the button's original style otherwise.
 */
package com.elvalio.digitalgh.function.search;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalio.common.base.BaseFragmentView;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.SearchHistory;

import java.util.List;

public class HistoryFragment extends BaseFragmentView<HistoryPresenter> {

    /**
     * -1 marks that the clear button's original size and color have not been captured yet.
     */
    private float defaultTextSize = -1f;
    private int defaultTextColor = -1;
    private String searchType;

    @BindView(R.id.search_history)
    LinearLayout searchHistoryLayout;

    @BindView(R.id.clear_search_history)
    TextView clearSearchView;

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_history;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Arguments must be set before the fragment is shown; SearchActivity does this for each
        // tab.
        searchType = getArguments().getString("obj_argument");
        presenter.getSearchHistory(searchType);
    }

    @OnClick({R.id.clear_search_history})
    public void onClick(View view) {
        if (view.getId() == R.id.clear_search_history) {
            presenter.deleteAllSearchHistory(searchType);
        }
    }

    public void onSearchHistoryResult(List<SearchHistory> searchHistories) {

        // Captured once, on the first result and before the empty branch can change the style;
        // later non-empty results restore from these values.
        if (defaultTextSize == -1f) {
            defaultTextSize = clearSearchView.getTextSize();
            defaultTextColor = clearSearchView.getCurrentTextColor();
        }

        if (searchHistories.isEmpty()) {
            clearSearchView.setText(R.string.no_data);
            clearSearchView.setTextColor(Color.parseColor("#f7bd33"));
            // 12sp is converted to pixels so that size is set in the same pixel unit used when the
            // default size is restored.
            clearSearchView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics()));
        } else {
            // Restores the clear label, size and color only when both defaults were captured.
            if (defaultTextSize != -1f && defaultTextColor != -1) {
                clearSearchView.setText(R.string.clear_search_history);
                clearSearchView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
                clearSearchView.setTextColor(defaultTextColor);
            }
        }

        // Old rows are removed so that each result replaces the list instead of adding to it.
        searchHistoryLayout.removeAllViews();

        for (SearchHistory history : searchHistories) {
            searchHistoryLayout.addView(createSearchHistoryItem(history));
        }
    }


    /**
     * Inflates one history row against the layout without attaching it. Tapping the text opens
     * SearchResultActivity with the saved text and type, and the delete button removes only this
     * entry.
     */
    private View createSearchHistoryItem(SearchHistory history) {
        View item = LayoutInflater.from(context).inflate(R.layout.item_search_history, searchHistoryLayout, false);

        TextView searchTextView = item.findViewById(R.id.search_text);
        searchTextView.setOnClickListener(v -> SearchResultActivity.startActivity(context, history.getSearchText(), history.getSearchType()));
        searchTextView.setText(history.getSearchText());

        item.findViewById(R.id.delete_btn).setOnClickListener(v -> presenter.deleteSearchHistory(history));

        item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return item;
    }

}
