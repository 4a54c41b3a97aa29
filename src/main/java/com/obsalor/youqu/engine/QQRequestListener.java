/*
 * Handles the outcome of QQ SDK requests. Each of the eight exception callbacks has an empty body,
 * and onComplete only probes the reply for an integer "ret" field. No state is kept beyond the
 * SnsMgr passed in, and nothing is reported back to any caller on success or failure.
 */
package com.obsalor.youqu.engine;

import com.tencent.open.utils.HttpUtils.HttpStatusException;
import com.tencent.open.utils.HttpUtils.NetworkUnavailableException;
import com.tencent.tauth.IRequestListener;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * QQ request listener that ignores every failure callback.
 */
public class QQRequestListener implements IRequestListener {
    final SnsMgr snsMgr;

    public QQRequestListener(SnsMgr snsMgr) {
        super();
        this.snsMgr = snsMgr;
    }

    @Override
    public void onConnectTimeoutException(ConnectTimeoutException e) {

    }

    @Override
    public void onIOException(IOException e) {

    }

    @Override
    public void onHttpStatusException(HttpStatusException e) {

    }

    @Override
    public void onUnknowException(Exception e) {

    }

    @Override
    public void onSocketTimeoutException(SocketTimeoutException e) {

    }

    @Override
    public void onNetworkUnavailableException(NetworkUnavailableException e) {

    }

    @Override
    public void onMalformedURLException(MalformedURLException e) {

    }

    @Override
    public void onJSONException(JSONException e) {

    }

    @Override
    public void onComplete(JSONObject obj) {
        // obj must not be null, since getInt is called on it directly and only JSONException is
        // caught.
        try {
            // The value of "ret" is discarded. A missing or non-integer "ret" is only logged.
            obj.getInt("ret");
        }
        catch(JSONException e) {
            // Logging is the only effect, and nothing is rethrown.
            e.printStackTrace();
        }
    }

}
