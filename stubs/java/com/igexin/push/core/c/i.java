// Stand-in for the Getui SDK's internal store com.igexin.push.core.c.i (not served); the app's tasks in this package call it.
package com.igexin.push.core.c;

import android.database.sqlite.SQLiteDatabase;

import com.igexin.push.b.d;
import com.igexin.push.util.EncryptUtils;

/**
 * The one store of the SDK's values by key, in a small in-memory SQLite table; a task given to
 * a(d) runs against it.
 */
public class i {
    private static i b;

    private final SQLiteDatabase c = SQLiteDatabase.create(null);

    private i() {
        c.execSQL("CREATE TABLE runtime (id INTEGER PRIMARY KEY, value BLOB)");
    }

    public static synchronized i a() {
        if (b == null) b = new i();
        return b;
    }

    public void a(d task) {
        task.d = c;
        task.a();
    }

    public void h() {
    }

    private void a(SQLiteDatabase db, int id, Object value) {
        db.execSQL("REPLACE INTO runtime (id, value) VALUES (?, ?)", new Object[]{id, value});
    }

    static void access$2700(i self, SQLiteDatabase db, int id, String value) {
        self.a(db, id, value);
    }

    static void access$3500(i self, SQLiteDatabase db, int id, byte[] value) {
        self.a(db, id, value);
    }

    static byte[] access$3600(i self, String text) {
        return text == null ? null : EncryptUtils.getBytesEncrypted(text.getBytes());
    }
}
