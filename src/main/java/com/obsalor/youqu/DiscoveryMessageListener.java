package com.obsalor.youqu;

import android.os.Message;

import com.obsalor.youqu.engine.YQMessageLooper.OnMessageListener;

/********************************
 * Message handler.
 * 
 */
public class DiscoveryMessageListener implements OnMessageListener {

	/** Owner activity. */
	final DiscoveryActivity activity;

	/**
	 * Constructor
	 * 
	 * @param act the page where the listener works for.
	 */
	public DiscoveryMessageListener(final DiscoveryActivity act) {
		this.activity = act;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onMessage(Message message) {
		// The refresh state is reset first, so it is cleared even when the request failed. Items
		// are reloaded either way.
		DiscoveryActivity.setRefreshState(activity, 0, false, false);
		if (!DiscoveryActivity.isMessageOK(message)) {
			// arg1 carries the error code that is shown to the user.
			CommonUI.showError(activity, message.arg1);
		}
		DiscoveryActivity.loadItems(activity);
	}
}
