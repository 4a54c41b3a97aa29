// Stand-in for the Getui push SDK, not the SDK: it starts no push service and sends nothing.
package com.igexin.push.a;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/** The config store: key/value rows of the table "config". */
public class a {
    public static void a(a store, SQLiteDatabase db, int key) {
        ContentValues values = new ContentValues();
        values.put("id", key);
        values.putNull("value");
        db.replace("config", null, values);
    }

    public static void a(a store, SQLiteDatabase db, int key, String value) {
        ContentValues values = new ContentValues();
        values.put("id", key);
        values.put("value", value);
        db.replace("config", null, values);
    }

    public static void a(a store, SQLiteDatabase db, int key, byte[] value) {
        ContentValues values = new ContentValues();
        values.put("id", key);
        values.put("value", value);
        db.replace("config", null, values);
    }
}
