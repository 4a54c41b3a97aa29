package com.obsalor.youqu;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Custom toast with its own view and gravity.
 * 
 */
public class ToastCustomRunnable implements Runnable {

	/** Text to display. */
	private final CharSequence text;
	/** Duration. */
	private final int duration;
	/** Context. */
	private final Context context;
	/** Gravity. */
	private final int gravity;
	/** X offset.  */
	private final int xOffset;
	/** Y offset. */
	private final int yOffset;

	/**
	 * Constructor.
	 * @param text          message to display.
	 * @param duration      display duration.
	 * @param context       the UI context.
	 * @param gravity       view gravity.
	 * @param xOffset		x offset.
	 * @param yOffset		y offset.
	 */
	public ToastCustomRunnable(CharSequence text, int duration, Context context, int gravity,
			int xOffset, int yOffset) {
		this.text = text;
		this.duration = duration;
		this.context = context;
		this.gravity = gravity;
		this.xOffset = xOffset;
		this.yOffset = yOffset;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void run() {
		try {
			// This uses its own cached toast, separate from the tip toast. On reuse, the text goes
			// to the text view inside the custom layout.
			if (CommonUI.getCustomToast() != null) {
				TextView textView = (TextView) CommonUI.getCustomToast().getView().findViewById(R.id.toast_text);
				textView.setText(text);
				CommonUI.getCustomToast().setDuration(duration);
			} else {
				// makeText builds the toast, and its view is then replaced by the custom layout.
				// After that the text must be set on that layout's text view, because
				// Toast.setText fails on a custom view.
				CommonUI.setCustomToast(Toast.makeText(context.getApplicationContext(), text, duration));
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View layout = inflater.inflate(R.layout.custom_toast, null);
				TextView textView = (TextView) layout.findViewById(R.id.toast_text);
				textView.setText(text);
				CommonUI.getCustomToast().setView(layout);
			}
			// Gravity and offsets are applied on every call, so each message can place the shared
			// toast differently.
			CommonUI.getCustomToast().setGravity(gravity, xOffset, yOffset);
			CommonUI.getCustomToast().show();
		} catch (Resources.NotFoundException ex) {
			Log.e("com.obsalor.youqu", "Can't find resource");
		} catch (Exception ex) {
			// Other failures are ignored.
		}
	}
}
