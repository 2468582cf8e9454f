/*
 * Reads and deletes search history rows in the Room database for HistoryFragment. Reading
 * subscribes to a query by type and delivers results on the UI thread. The delete methods run on
 * an IO thread and send nothing back to the view themselves.
 */
package com.elvalio.digitalgh.function.search;

import com.elvalio.common.base.BasePresenter;
import com.elvalio.common.utils.RxUtils;
import com.elvalio.digitalgh.App;
import com.elvalio.digitalgh.database.RoomDatabase;
import com.elvalio.digitalgh.entities.SearchHistory;

public class HistoryPresenter extends BasePresenter<HistoryFragment> {

    public void getSearchHistory(String searchType) {
        // This subscription is the only path in this presenter that calls onSearchHistoryResult.
        addDisposable(RoomDatabase.getInstance(App.getAppContext())
                .getSearchHistoryDao().querySearchHistoryByType(searchType)
                .compose(RxUtils.scheduleIO2AndroidUI())
                .subscribe(
                        view::onSearchHistoryResult,
                        this::e
                )
        );
    }

    public void deleteSearchHistory(SearchHistory history) {
        addDisposable(RxUtils.runOnIoThread(() -> {
            RoomDatabase.getInstance(App.getAppContext()).getSearchHistoryDao().deleteSearchHistory(history);
        }));
    }

    /**
     * Removes every entry of one type, matching that tab's clear button.
     */
    public void deleteAllSearchHistory(String searchType) {
        addDisposable(RxUtils.runOnIoThread(() -> {
            RoomDatabase.getInstance(App.getAppContext()).getSearchHistoryDao().deleteAllSearchHistoryByType(searchType);
        }));
    }

}
