package com.obsalor.youqu;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.widget.Toast;

/**
 * Show toast with string resource.
 * 
 */
public class ToastResourceRunnable implements Runnable {

	/** Resource ID. */
	private final int resId;
	/** Duration. */
	private final int duration;
	/** Context. */
	private final Context context;
	
	/**
	 * Constructor.
	 * @param resId     resource id.
	 * @param duration  display duration.
	 * @param context   the UI context.
	 */
	public ToastResourceRunnable(int resId, int duration, Context context) {
		this.resId = resId;
		this.duration = duration;
		this.context = context;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void run() {
		try {
			if (CommonUI.getTipToast() != null) {
				// This is the same shared tip toast as for text messages. An unknown id throws
				// NotFoundException, which is only logged.
				CommonUI.getTipToast().setText(resId);
				CommonUI.getTipToast().setDuration(duration);
			} else {
				// The application context is used so the cached toast does not hold on to this
				// context.
				CommonUI.setTipToast(Toast.makeText(context.getApplicationContext(), resId, duration));
			}
			CommonUI.getTipToast().show();
		} catch (Resources.NotFoundException ex) {
			Log.e("com.obsalor.youqu", "Can't find resource");
		} catch (Exception ex) {
			// Other failures are ignored.
		}
	}
}
