// Stand-in for the Getui push SDK, not the SDK: it starts no push service and sends nothing.
package com.igexin.push.core.c;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/** The runtime store: key/value rows of the table "runtime", and the server address list. */
public class f {
    private static final f INSTANCE = new f();
    private String ips;

    public static f a() {
        return INSTANCE;
    }

    /** Nothing to sync in the stand-in. */
    public static void a(f store) {
    }

    public static void a(f store, SQLiteDatabase db, int key, String value) {
        ContentValues values = new ContentValues();
        values.put("id", key);
        values.put("value", value);
        db.replace("runtime", null, values);
    }

    public static String b(f store) {
        return store.ips;
    }

    public void c(SQLiteDatabase db) {
        db.execSQL("create table if not exists runtime (id integer primary key, value text)");
    }

    public static void c(f store) {
        store.ips = null;
    }
}
