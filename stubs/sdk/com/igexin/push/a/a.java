// Stand-in for the Getui push SDK, not the SDK: it starts no push service and sends nothing.
package com.igexin.push.a;

import android.database.sqlite.SQLiteDatabase;

/** The config store; the stand-in keeps nothing. */
public class a {
    public static void a(a store, SQLiteDatabase db, int key) {
    }

    public static void a(a store, SQLiteDatabase db, int key, String value) {
    }

    public static void a(a store, SQLiteDatabase db, int key, byte[] value) {
    }
}
