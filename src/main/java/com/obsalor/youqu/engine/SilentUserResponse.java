/*
 * OnResponseListener with empty bodies in both callbacks. Unlike the listeners that write to args,
 * it accepts a null Bundle.
 */
package com.obsalor.youqu.engine;

import android.os.Bundle;

import com.obsalor.youqu.engine.HttpCommand.OnResponseListener;

/**
 * Ignores the reply: neither callback changes any state.
 */
public class SilentUserResponse implements OnResponseListener {
    final UserMgr userMgr;

    public SilentUserResponse(UserMgr userMgr) {
        super();
        this.userMgr = userMgr;
    }

    /**
     * request, error and data are all ignored.
     */
    @Override
    public void afterResponse(int request, int error, Object data, Bundle args) {
    }

    @Override
    public void onResponse(int request, int error, Object data) {
    }
}
