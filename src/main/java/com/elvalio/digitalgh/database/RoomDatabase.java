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

    private static volatile RoomDatabase instance;

    private final UserDao userDao = new UserDao(this);
    private final SearchHistoryDao searchHistoryDao = new SearchHistoryDao(this);

    private RoomDatabase(Context context) {
        super(context, Constants.DATABASE_NAME, null, VERSION);
    }

    public static RoomDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (RoomDatabase.class) {
                if (instance == null) {
                    instance = new RoomDatabase(context.getApplicationContext());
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
