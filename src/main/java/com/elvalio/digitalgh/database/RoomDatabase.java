/*
 * SQLite helper with one shared instance per application context. On first open it creates the
 * user and search-history tables, and it hands out one DAO of each kind bound to itself.
 */
package com.elvalio.digitalgh.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elvalio.digitalgh.Constants;

/**
 * 本地数据库（SQLite）：登录用户、搜索历史
 */
public class RoomDatabase extends SQLiteOpenHelper {

    private static final int VERSION = 1;

    /**
     * volatile, so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile RoomDatabase instance;

    /**
     * Both DAOs share this helper and therefore the same database file.
     */
    private final UserDao userDao = new UserDao(this);
    private final SearchHistoryDao searchHistoryDao = new SearchHistoryDao(this);

    private final Context context;

    private RoomDatabase(Context context) {
        super(context, Constants.DATABASE_NAME, null, VERSION);
        this.context = context;
    }

    /**一个Application一个实例（测试宿主会在同一进程里先后创建多个Application）*/
    public static RoomDatabase getInstance(Context context) {
        Context app = context.getApplicationContext();
        // An activity context maps to its application's instance. A different application context
        // replaces the instance.
        if (instance == null || instance.context != app) {
            synchronized (RoomDatabase.class) {
                // Checked again under the lock, so two threads that pass the first check create
                // only one instance.
                if (instance == null || instance.context != app) {
                    instance = new RoomDatabase(app);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(UserDao.CREATE_TABLE);
        db.execSQL(SearchHistoryDao.CREATE_TABLE);
    }

    /**
     * Empty, so raising VERSION reaches here and leaves existing tables as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }
}
