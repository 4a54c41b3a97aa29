/*
 * Delivers a finished request's result. It builds a Message whose Bundle holds the request
 * parameters and id, lets the request's listener add to that Bundle through afterResponse, and
 * then passes the message to HttpCommand for the request's URL.
 */
package com.obsalor.youqu.engine;

import android.os.Bundle;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

public class HttpResponseTask implements Runnable {
    final HttpCommand command;
    private final int resultCode;
    private final HttpRequest request;
    private final Object result;

    public HttpResponseTask(HttpCommand httpcommand, int _resultCode,
            HttpRequest _request, Object _result) {
        command = httpcommand;
        resultCode = _resultCode;
        request = _request;
        result = _result;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        // Result code -2 is reported as 0, so listeners handle it like success. Every other code
        // passes through unchanged.
        if (resultCode == -2)
            msg.arg1 = 0;
        else
            msg.arg1 = resultCode;
        Bundle param = msg.getData();
        fillBundle(param, request.params);
        
        // Put after the copied parameters, so it overrides any parameter that is also named
        // requestId.
        param.putInt("requestId", request.requestId);

        // call after-response callback
        request.responseListener.afterResponse(request.requestId, msg.arg1, result, param);

        msg.obj = result;
        HttpCommand.dispatchMessageFor(command, request.url, msg);
    }

    private void fillBundle(Bundle bundle, HashMap<String, Object> params) {
        if (params != null) {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                final String key = param.getKey();
                final Object value = param.getValue();
                // Null parameter values are skipped. Everything else is stored as its toString()
                // text, so numeric parameters arrive as strings.
                if (value != null) {
                    bundle.putString(key, value.toString());
                }
            }
        }
    }
}
