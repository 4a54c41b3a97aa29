// Stand-in for the Getui push SDK, not the SDK: it starts no push service and sends nothing.
package com.igexin.push.core.c;

import android.database.sqlite.SQLiteDatabase;

/** The runtime store and server address list; the stand-in keeps nothing. */
public class f {
    private static final f INSTANCE = new f();

    public static f a() {
        return INSTANCE;
    }

    public static void a(f store) {
    }

    public static void a(f store, SQLiteDatabase db, int key, String value) {
    }

    public static String b(f store) {
        return null;
    }

    public void c(SQLiteDatabase db) {
    }

    public static void c(f store) {
    }
}
