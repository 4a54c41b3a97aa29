package com.obsalor.youqu.engine;

import android.os.Bundle;

public  interface HttpCommand$OnResponseListener
{
    /**
     * Called on the thread delivering the result, before afterResponse.
     */
    public abstract void onResponse(int requestId, int resultCode, Object obj);

    public abstract void afterResponse(int requestId, int resultCode, Object obj, Bundle args);
}
