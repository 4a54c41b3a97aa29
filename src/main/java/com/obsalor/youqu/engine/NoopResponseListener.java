package com.obsalor.youqu.engine;

import android.os.Bundle;

/**
 * Ignores both callbacks and keeps only the manager reference.
 */
public class NoopResponseListener
		implements HttpCommand.OnResponseListener {
	public NoopResponseListener(BlogMgr manager) {
		this.manager = manager;
	}

	public void onResponse(int cmdId, int code, Object data) {
	}

	public void afterResponse(int cmdId, int code, Object data, Bundle bundle) {
	}

	final BlogMgr manager;
}
