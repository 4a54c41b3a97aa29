/*
 * Replaces a row in table "ral" using the ContentValues passed to the base constructor. It works
 * on the same table as RecordDeleteTask.
 */
package com.igexin.push.core.c;

import android.content.ContentValues;

public class RecordReplaceTask extends com.igexin.push.c.d {
    public RecordReplaceTask(com.igexin.push.core.c.c db, ContentValues values) {
        super(values);
        this.db = db;
    }

    final com.igexin.push.core.c.c db;

    @Override
    public void a() {
        c.replace("ral", null, e);
    }
}
