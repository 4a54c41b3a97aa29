/*
 * Mutable description of one HTTP call. It holds the URL, a GET flag, parameters, body, expected
 * response type, the two listeners, a cancel flag and the id passed to callbacks. Defaults
 * describe a non-GET request with no parameters or body.
 */
package com.obsalor.youqu.engine;

import com.obsalor.youqu.engine.HttpCommand.OnResponseListener;
import com.obsalor.youqu.engine.HttpCommand.OnRunGetListener;

import java.lang.reflect.Type;
import java.util.HashMap;

public class HttpRequest {
    public String url;
    public boolean isGet = false;
    public HashMap<String, Object> params = null;
    public Object body = null;
    public Type responseType;
    public OnResponseListener responseListener = null;
    public OnRunGetListener runListener = null;

    public boolean cancelled = false;
    public int requestId;

    public HttpRequest(int reqId) {
        requestId = reqId;
    }

}
