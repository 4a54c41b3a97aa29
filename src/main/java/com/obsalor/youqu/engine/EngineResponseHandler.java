/*
 * Implements HttpCommand.OnResponseListener with empty bodies, so registering it makes every
 * response and after-response call a no-op.
 */
package com.obsalor.youqu.engine;

import android.os.Bundle;

/**
 * Response listener whose two callbacks ignore every response.
 */
public class EngineResponseHandler implements HttpCommand.OnResponseListener {

	/**
	 * Set by the constructor, but neither callback reads it.
	 */
	final YQEngine engine;

	public EngineResponseHandler(final YQEngine engine) {
		this.engine = engine;
	}

	@Override
	public void onResponse(int action, int result, Object data) {
	}

	@Override
	public void afterResponse(int action, int result,
			Object user, Bundle bundle) {
	}

}
