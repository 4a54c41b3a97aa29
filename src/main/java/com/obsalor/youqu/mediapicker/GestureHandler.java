/*
 * Dispatches the delayed gesture messages of ComplexGestureDetector to its listeners on a looper
 * thread. The second constructor binds the handler to another handler's looper instead of the
 * current thread's.
 */
package com.obsalor.youqu.mediapicker;

import android.os.Handler;
import android.os.Message;

public class GestureHandler extends Handler {
    final ComplexGestureDetector detector;

    /**
     * Uses the looper of the constructing thread, which must have one.
     */
    public GestureHandler(ComplexGestureDetector detector) {
        this.detector = detector;
    }

    public GestureHandler(ComplexGestureDetector detector, Handler handler) {
        super(handler.getLooper());
        this.detector = detector;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1: // show press
            ComplexGestureDetector.getListener(detector).onShowPress(ComplexGestureDetector.getCurrentDownEvent(detector));
            break;

        case 2: // long press
            ComplexGestureDetector.dispatchLongPress(detector);
            break;

        case 3: // tap
            // If the user's finger is still down, do not count it as a tap
            if (ComplexGestureDetector.getDoubleTapListener(detector) != null && !ComplexGestureDetector.isStillDown(detector)) {
                ComplexGestureDetector.getDoubleTapListener(detector).onSingleTapConfirmed(ComplexGestureDetector.getCurrentDownEvent(detector));
            }
            break;

        default:
            // Any other what value is treated as a programming error.
            throw new RuntimeException("Unknown message " + msg);
        }
    }
}
