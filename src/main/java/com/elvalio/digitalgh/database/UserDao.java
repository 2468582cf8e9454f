/*
 * Reads and writes the user table, keyed by user_id. addUser and deleteAllUser touch the database
 * at once on the calling thread. queryAllUser returns a Maybe that queries only when it is
 * subscribed.
 */
package com.elvalio.digitalgh.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elvalio.digitalgh.entities.User;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录用户表的读写；调用方需在IO线程调用（Maybe除外，订阅时才查询）
 */
public class UserDao {

    /**
     * user_id as INTEGER PRIMARY KEY is the rowid, so addUser's return value equals the user id.
     * For example, saving id 42 returns 42, and -1 means the insert failed.
     */
    static final String CREATE_TABLE = "CREATE TABLE user ("
            + "user_id INTEGER PRIMARY KEY, username TEXT, name TEXT, company_id INTEGER, cookie TEXT, password TEXT)";

    private final SQLiteOpenHelper helper;

    UserDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /**保存用户，同一userId则覆盖，返回行id*/
    public long addUser(User user) {
        ContentValues values = new ContentValues();
        values.put("user_id", user.getUserId());
        values.put("username", user.getUsername());
        values.put("name", user.getName());
        values.put("company_id", user.getCompanyId());
        values.put("cookie", user.getCookie());
        values.put("password", user.getPassword());
        // CONFLICT_REPLACE removes an existing row with the same user_id first, so every column is
        // overwritten, including cookie and password.
        return helper.getWritableDatabase().insertWithOnConflict("user", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**删除所有用户，返回删除的条数*/
    public int deleteAllUser() {
        // A where clause of "1" matches every row and makes delete return how many rows were
        // removed.
        return helper.getWritableDatabase().delete("user", "1", null);
    }

    public Maybe<List<User>> queryAllUser() {
        // fromCallable defers the query to subscription, and a database exception is delivered to
        // onError.
        return Maybe.fromCallable(() -> {
            List<User> users = new ArrayList<>();
            try (Cursor cursor = helper.getReadableDatabase().query("user", null, null, null, null, null, null)) {
                while (cursor.moveToNext()) {
                    User user = new User();
                    user.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow("user_id")));
                    user.setUsername(cursor.getString(cursor.getColumnIndexOrThrow("username")));
                    user.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                    user.setCompanyId(cursor.getInt(cursor.getColumnIndexOrThrow("company_id")));
                    user.setCookie(cursor.getString(cursor.getColumnIndexOrThrow("cookie")));
                    user.setPassword(cursor.getString(cursor.getColumnIndexOrThrow("password")));
                    users.add(user);
                }
            }
            // An empty table yields an empty list, which is emitted as a success, not as
            // completion.
            return users;
        });
    }
}
