package com.obsalor.youqu;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.widget.Toast;

/**
 * Async toast message.
 *
 */
public class ToastMessageRunnable implements Runnable {

    /** Text to display. */
    private final String text;
    /** Duration. */
    private final int duration;
    /** Context. */
    private final Context context;

    /**
     * Constructor.
     * @param text      message to display.
     * @param duration  display duration.
     * @param context   the UI context.
     */
    public ToastMessageRunnable(String text, int duration, Context context) {
        this.text = text;
        this.duration = duration;
        this.context = context;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void run() {
        // One shared tip toast is reused. An existing toast gets the new text and duration instead
        // of a new toast being stacked.
        try {
            if (CommonUI.getTipToast() != null) {
                CommonUI.getTipToast().setText(text);
                CommonUI.getTipToast().setDuration(duration);
            } else {
                // The application context is used so the cached toast does not hold on to this
                // context.
                CommonUI.setTipToast(Toast.makeText(context.getApplicationContext(), text, duration));
            }
            CommonUI.getTipToast().show();
        } catch (Resources.NotFoundException ex) {
            Log.e("com.obsalor.youqu", "Can't find resource");
        } catch (Exception ex) {
            // Other failures are ignored.
        }
    }
}
