/*
 * Ignores every response: both callbacks are empty, and the stored BlogMgr is never read here.
 */
package com.obsalor.youqu.engine;

import android.os.Bundle;

public class NoopBlogResponseListener
		implements HttpCommand.OnResponseListener {
	public NoopBlogResponseListener(BlogMgr manager) {
		this.manager = manager;
	}

	public void onResponse(int cmdId, int code, Object data) {
	}

	public void afterResponse(int cmdId, int code, Object data, Bundle bundle) {
	}

	final BlogMgr manager;
}
