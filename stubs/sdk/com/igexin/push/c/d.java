// Stand-in for the Getui push SDK, not the SDK: it starts no push service and sends nothing.
package com.igexin.push.c;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/** A database task: a() runs against c, with the values e it was made with. */
public abstract class d {
    public SQLiteDatabase c;
    public ContentValues e;

    public d() {
    }

    public d(ContentValues values) {
        this.e = values;
    }

    public abstract void a();
}
