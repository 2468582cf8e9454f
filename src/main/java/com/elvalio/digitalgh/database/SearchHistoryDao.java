/*
 * Reads and writes the search_history table, keyed by text plus type. Each write method changes
 * the table and then pushes a signal into the shared changes processor. querySearchHistoryByType
 * starts with one signal of its own and turns every signal into a fresh query, so subscribers see
 * each write made through this DAO.
 */
package com.elvalio.digitalgh.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elvalio.digitalgh.entities.SearchHistory;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史表的读写；同一类型下相同的搜索内容只保留一条（最新时间）
 */
public class SearchHistoryDao {

    /**
     * The same text under two types is stored as two separate rows.
     */
    static final String CREATE_TABLE = "CREATE TABLE search_history ("
            + "search_text TEXT NOT NULL, search_type TEXT NOT NULL, search_time INTEGER, "
            + "PRIMARY KEY (search_text, search_type))";

    private final SQLiteOpenHelper helper;

    /**表有改动时通知查询重新发射*/
    private final FlowableProcessor<Boolean> changes = PublishProcessor.<Boolean>create().toSerialized();

    SearchHistoryDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public void addSearchHistory(SearchHistory history) {
        ContentValues values = new ContentValues();
        values.put("search_text", history.getSearchText());
        values.put("search_type", history.getSearchType());
        values.put("search_time", history.getSearchTime());
        // CONFLICT_REPLACE drops the old row with the same text and type. For example, searching
        // "a" at time 100 and then at 200 leaves one row with time 200.
        helper.getWritableDatabase().insertWithOnConflict("search_history", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // Signalled after the write, so the re-query sees the new row.
        changes.onNext(true);
    }

    public void deleteSearchHistory(SearchHistory history) {
        // Matches the full key, so at most one row is removed.
        helper.getWritableDatabase().delete("search_history", "search_text = ? AND search_type = ?",
                new String[]{history.getSearchText(), history.getSearchType()});
        changes.onNext(true);
    }

    public void deleteAllSearchHistoryByType(String searchType) {
        helper.getWritableDatabase().delete("search_history", "search_type = ?", new String[]{searchType});
        changes.onNext(true);
    }

    /**按时间倒序查询某类型的搜索历史；之后表每次改动都会再发射一次最新结果*/
    public Flowable<List<SearchHistory>> querySearchHistoryByType(String searchType) {
        // startWith gives each subscriber an immediate first result, because PublishProcessor
        // replays nothing. onBackpressureLatest keeps only the newest signal when queries lag,
        // since each query reads the table afresh.
        return changes.startWith(true)
                .onBackpressureLatest()
                .map(changed -> query(searchType));
    }

    private List<SearchHistory> query(String searchType) {
        List<SearchHistory> histories = new ArrayList<>();
        // try-with-resources closes the cursor even if reading a column throws. Rows come newest
        // first.
        try (Cursor cursor = helper.getReadableDatabase().query("search_history", null, "search_type = ?",
                new String[]{searchType}, null, null, "search_time DESC")) {
            while (cursor.moveToNext()) {
                SearchHistory history = new SearchHistory();
                // getColumnIndexOrThrow fails at once if a column name does not match the table.
                history.setSearchText(cursor.getString(cursor.getColumnIndexOrThrow("search_text")));
                history.setSearchType(cursor.getString(cursor.getColumnIndexOrThrow("search_type")));
                history.setSearchTime(cursor.getLong(cursor.getColumnIndexOrThrow("search_time")));
                histories.add(history);
            }
        }
        return histories;
    }
}
