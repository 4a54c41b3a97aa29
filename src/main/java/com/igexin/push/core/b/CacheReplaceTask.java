/*
 * Replaces a row in table "ca" using the inherited database handle c and the ContentValues passed
 * to the base constructor.
 */
package com.igexin.push.core.b;

import android.content.ContentValues;

public class CacheReplaceTask extends com.igexin.push.c.d {
    public CacheReplaceTask(com.igexin.push.core.b.e db, ContentValues values) {
        super(values);
        this.db = db;
    }

    final com.igexin.push.core.b.e db;

    @Override
    public void a() {
        c.replace("ca", null, e);
    }
}
