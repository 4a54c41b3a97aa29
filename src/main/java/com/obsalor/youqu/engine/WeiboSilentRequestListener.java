/*
 * Discards both the response text and any SDK exception, for calls whose result is not needed.
 */
package com.obsalor.youqu.engine;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

public class WeiboSilentRequestListener implements RequestListener {
    final SnsMgr snsMgr;

    public WeiboSilentRequestListener(SnsMgr snsMgr) {
        super();
        this.snsMgr = snsMgr;
    }

    @Override
    public void onWeiboException(WeiboException e) {
    }

    @Override
    public void onComplete(String response) {
    }
}
