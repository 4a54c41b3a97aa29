/*
 * Fetches a URL taken from a data item on a background thread and, when a body comes back without
 * "data_error" in it, calls a.a with the context, the item and code 13 on the UI thread. A null
 * result is the only thing that stops that call.
 */
package com.igexin.getuiext.service;

import android.content.Context;
import android.os.AsyncTask;

import com.igexin.getuiext.data.Consts;

final public class PushDataFetchTask extends AsyncTask<Void, Void, String> {
    final com.igexin.getuiext.data.a.d dataItem;
    final Context context;

    public PushDataFetchTask(com.igexin.getuiext.data.a.d dataItem, Context context) {
        this.dataItem = dataItem;
        this.context = context;
    }

    protected String fetchContent(Void... params) {
        final String url = dataItem.h;
        // Only values starting with "http" are fetched. Null or any other value skips the network
        // call and returns null, so nothing is reported.
        if (url == null || !url.startsWith("http")) return null;
        final String result = com.igexin.getuiext.util.c.a(url, Consts.DEFAULT_RETRY_TIMES);
        if (result != null && !result.contains("data_error")) {
            return result;
        } else {
            return null;
        }
    }

    protected void handleContent(String result) {
        super.onPostExecute(result);
        if (result != null) com.igexin.getuiext.service.a.a(context, dataItem, 13);
    }

    @Override
    protected String doInBackground(Void[] params) {
        return fetchContent(params);
    }

    @Override
    protected void onPostExecute(String s) {
        handleContent(s);
    }
}
