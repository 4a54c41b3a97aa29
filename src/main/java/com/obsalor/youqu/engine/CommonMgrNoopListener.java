/*
 * Response listener for CommonMgr requests whose results need no handling. Both callbacks are
 * empty, so the dispatched message carries only what HttpResponseTask itself puts into it.
 */
package com.obsalor.youqu.engine;

import android.os.Bundle;

import com.obsalor.youqu.engine.HttpCommand.OnResponseListener;

public class CommonMgrNoopListener implements OnResponseListener {
    final CommonMgr mgr;
    
    public CommonMgrNoopListener(CommonMgr accountmgr) {
        this.mgr = accountmgr;
    }

    @Override
    public void onResponse(int requestId, int resultCode, Object resultData) {
        
        
    }

    @Override
    public void afterResponse(int requestId, int resultCode,
            Object resultData, Bundle param) {
        
    }
}
