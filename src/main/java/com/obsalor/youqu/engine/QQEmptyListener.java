package com.obsalor.youqu.engine;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Discards every QQ UI callback: cancel, result and error.
 */
public class QQEmptyListener implements IUiListener {
    final SnsMgr snsMgr;

    public QQEmptyListener(SnsMgr snsMgr) {
        super();
        this.snsMgr = snsMgr;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(Object value) {
    }

    @Override
    public void onError(UiError error) {
    }
}
