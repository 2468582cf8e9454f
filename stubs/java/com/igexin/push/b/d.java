// Stand-in for the Getui SDK's internal task base com.igexin.push.b.d (not served); the app's com.igexin.push.core.c tasks extend it.
package com.igexin.push.b;

import android.database.sqlite.SQLiteDatabase;

/**
 * A unit of work run against the SDK's local table, which the runner hands over in d.
 */
public abstract class d {
    public SQLiteDatabase d;

    public abstract void a();
}
