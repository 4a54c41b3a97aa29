/*
 * Turns a stream of MotionEvents into GestureDetector-style callbacks: down, show press, long
 * press, tap, double tap, scroll and fling. A Handler with timed messages drives the delayed
 * events. ACTION_DOWN schedules them, and movement, a second finger, release or cancel removes
 * them. currentDownEvent and previousUpEvent are copies of the events, recycled when replaced.
 * Along with lastX/lastY and the velocity tracker, they carry state from one event to the next.
 * The caller must feed every event of a touch in order.
 */
package com.obsalor.youqu.mediapicker;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * A GestureDetector that also copes with several fingers: once a second finger goes down, the
 * touch gives no tap, press, scroll or fling, so a pinch can be handled on its own.
 * Messages: 1 show press, 2 long press, 3 tap confirmed.
 */
public class ComplexGestureDetector {
	private static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
	private static final int LONGPRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();
	private static final int DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();

	private final Handler handler;
	private final GestureDetector.OnGestureListener listener;
	private final GestureDetector.OnDoubleTapListener doubleTapListener;
	/**
	 * Distances are compared squared, which avoids a square root on every move.
	 */
	private final int touchSlopSquare;
	private final int doubleTapSlopSquare;
	private final int minFlingVelocity;
	private final int maxFlingVelocity;

	private boolean stillDown;
	private boolean inLongPress;
	private boolean alwaysInTapRegion;
	private boolean isDoubleTapping;
	private boolean multiTouch;
	private MotionEvent currentDownEvent;
	private MotionEvent previousUpEvent;
	private float lastX;
	private float lastY;
	private VelocityTracker velocityTracker;

	/**
	 * doubleTapListener may be null; then taps are not delayed for a second tap.
	 */
	public ComplexGestureDetector(Context context, GestureDetector.OnGestureListener listener,
			GestureDetector.OnDoubleTapListener doubleTapListener) {
		this.listener = listener;
		this.doubleTapListener = doubleTapListener;
		handler = new GestureHandler(this);
		ViewConfiguration vc = ViewConfiguration.get(context);
		touchSlopSquare = vc.getScaledTouchSlop() * vc.getScaledTouchSlop();
		doubleTapSlopSquare = vc.getScaledDoubleTapSlop() * vc.getScaledDoubleTapSlop();
		minFlingVelocity = vc.getScaledMinimumFlingVelocity();
		maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
	}

	public static GestureDetector.OnGestureListener getListener(ComplexGestureDetector d) {
		return d.listener;
	}

	public static GestureDetector.OnDoubleTapListener getDoubleTapListener(ComplexGestureDetector d) {
		return d.doubleTapListener;
	}

	public static MotionEvent getCurrentDownEvent(ComplexGestureDetector d) {
		return d.currentDownEvent;
	}

	public static boolean isStillDown(ComplexGestureDetector d) {
		return d.stillDown;
	}

	/**
	 * Clears the pending tap confirmation, so a long press is never followed by
	 * onSingleTapConfirmed.
	 */
	public static void dispatchLongPress(ComplexGestureDetector d) {
		d.handler.removeMessages(3);
		d.inLongPress = true;
		d.listener.onLongPress(d.currentDownEvent);
	}

	public void onTouchEvent(MotionEvent ev) {
		if (velocityTracker == null)
			velocityTracker = VelocityTracker.obtain();
		velocityTracker.addMovement(ev);
		final float x = ev.getX();
		final float y = ev.getY();

		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_POINTER_DOWN:
			// The pending messages are dropped at once. From then on this touch only has its moves
			// ignored and its up swallowed, until the next ACTION_DOWN resets the flag.
			multiTouch = true;
			isDoubleTapping = false;
			cancelMessages();
			break;

		case MotionEvent.ACTION_DOWN:
			if (doubleTapListener != null) {
				boolean hadTapMessage = handler.hasMessages(3);
				handler.removeMessages(3);
				// A pending message 3 means the previous tap is still unconfirmed. If this down
				// also falls within time and slop of it, the double tap is reported with the first
				// tap's down event, which has not been replaced yet.
				if (hadTapMessage && previousUpEvent != null && isDoubleTap(previousUpEvent, ev)) {
					isDoubleTapping = true;
					doubleTapListener.onDoubleTap(currentDownEvent);
					doubleTapListener.onDoubleTapEvent(ev);
				} else {
					// The confirm delay starts at the down, not at the up, and is cancelled by a
					// second down, a second finger, a scroll or a long press.
					handler.sendEmptyMessageDelayed(3, DOUBLE_TAP_TIMEOUT);
				}
			}
			lastX = x;
			lastY = y;
			if (currentDownEvent != null)
				currentDownEvent.recycle();
			currentDownEvent = MotionEvent.obtain(ev);
			alwaysInTapRegion = true;
			stillDown = true;
			inLongPress = false;
			multiTouch = false;
			handler.removeMessages(2);
			// Both times count from the down. The show press comes after the tap timeout, and the
			// long press comes a long-press timeout later still.
			handler.sendEmptyMessageAtTime(2, ev.getDownTime() + TAP_TIMEOUT + LONGPRESS_TIMEOUT);
			handler.sendEmptyMessageAtTime(1, ev.getDownTime() + TAP_TIMEOUT);
			listener.onDown(ev);
			break;

		case MotionEvent.ACTION_MOVE:
			if (inLongPress || multiTouch)
				break;
			// The scroll distance is the previous point minus the current one. A finger moving
			// left or up therefore gives positive values.
			final float scrollX = lastX - x;
			final float scrollY = lastY - y;
			if (isDoubleTapping) {
				doubleTapListener.onDoubleTapEvent(ev);
			} else if (alwaysInTapRegion) {
				final float dx = x - currentDownEvent.getX();
				final float dy = y - currentDownEvent.getY();
				// The first scroll needs the finger to leave the slop circle around the down
				// point. Example: a slop of 8 gives 64, and a move of 6,6 gives 72, which starts
				// scrolling.
				if (dx * dx + dy * dy > touchSlopSquare) {
					listener.onScroll(currentDownEvent, ev, scrollX, scrollY);
					lastX = x;
					lastY = y;
					alwaysInTapRegion = false;
					cancelMessages();
				}
			} else if (Math.abs(scrollX) >= 1 || Math.abs(scrollY) >= 1) {
				listener.onScroll(currentDownEvent, ev, scrollX, scrollY);
				lastX = x;
				lastY = y;
			}
			break;

		case MotionEvent.ACTION_UP:
			stillDown = false;
			if (isDoubleTapping) {
				doubleTapListener.onDoubleTapEvent(ev);
			} else if (inLongPress) {
				handler.removeMessages(3);
				inLongPress = false;
			} else if (multiTouch) {
				handler.removeMessages(3);
			} else if (alwaysInTapRegion) {
				listener.onSingleTapUp(ev);
				// The confirm delay ran out while the finger was down: the tap is confirmed now.
				if (doubleTapListener != null && !handler.hasMessages(3))
					doubleTapListener.onSingleTapConfirmed(ev);
			} else {
				// Velocity is measured in pixels per second and capped at the maximum. A fling
				// needs either axis above the minimum.
				velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
				final float vx = velocityTracker.getXVelocity();
				final float vy = velocityTracker.getYVelocity();
				if (Math.abs(vx) > minFlingVelocity || Math.abs(vy) > minFlingVelocity)
					listener.onFling(currentDownEvent, ev, vx, vy);
			}
			if (previousUpEvent != null)
				previousUpEvent.recycle();
			// Kept so the next ACTION_DOWN can test for a double tap against this release.
			previousUpEvent = MotionEvent.obtain(ev);
			isDoubleTapping = false;
			releaseTracker();
			handler.removeMessages(1);
			handler.removeMessages(2);
			break;

		// multiTouch is left set here; only the next ACTION_DOWN clears it.
		case MotionEvent.ACTION_CANCEL:
			cancelMessages();
			releaseTracker();
			stillDown = false;
			isDoubleTapping = false;
			inLongPress = false;
			break;
		}
	}

	private void cancelMessages() {
		handler.removeMessages(1);
		handler.removeMessages(2);
		handler.removeMessages(3);
	}

	private void releaseTracker() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	private boolean isDoubleTap(MotionEvent firstUp, MotionEvent secondDown) {
		// Time is measured from the first up to the second down, and distance between the two
		// downs.
		if (secondDown.getEventTime() - firstUp.getEventTime() > DOUBLE_TAP_TIMEOUT)
			return false;
		final float dx = currentDownEvent.getX() - secondDown.getX();
		final float dy = currentDownEvent.getY() - secondDown.getY();
		return dx * dx + dy * dy < doubleTapSlopSquare;
	}
}
