/*
 * Slides a content layer sideways to reveal or hide a menu of fixed width, driven either by touch
 * drags and flings or by showMenu and hideMenu calls. The horizontal scroll offset is the core
 * state: contentOffset means hidden, and -getWidth() + menuWidth + contentOffset means shown.
 * onInterceptTouchEvent decides when a gesture belongs to the layout, onTouchEvent moves a target
 * offset while dragging, and computeScroll either plays the Scroller animation or eases the real
 * offset toward that target each frame. The scrolling flag is set when an animation starts and
 * cleared by computeScroll once the Scroller finishes; meanwhile both touch handlers swallow every
 * event.
 */
package com.obsalor.youqu.view;

import android.os.Parcel;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.obsalor.youqu.R;

public class SlideMenuLayout extends FrameLayout {

	/**
	 * Last drag direction; on release without a strong fling, RIGHT opens the menu and LEFT closes
	 * it.
	 */
	private static final int DIRECTION_LEFT = 1;
	private static final int DIRECTION_RIGHT = 0;

	/**
	 * Time constant of the drag damping, derived from the natural log of 0.75.
	 */
	private static final float SCROLL_DECAY =
			(float) (0.016 / Math.log(0.75));

	/**
	 * These, together with DRAG_MODE, TOUCH_STATE_RESPOND_VIEW and TOUCH_STATE_VERTICAL below, are
	 * the values of the single touchState field.
	 */
	private static final int TOUCH_STATE_REST = 0;
	private static final int TOUCH_STATE_SCROLLING = 1;

	/**
	 * Used to track velocity and fling gestures
	 */
	private VelocityTracker velocityTracker;

	/**
	 * Max speed of the panel as a result of a fling
	 */
	private int maxFlingVelocity;

	/**
	 * Scroller class handles scroll events and the related movement of the
	 * content
	 */
	private Scroller scroller;

	/**
	 * Fixed width for the menu panel.
	 */
	private int menuWidth = 0;
	
	/**
	 * The horizontal offset between the menu panel and the content area.
	 */
	private int contentOffset = 0;

	// layout XML support follows

	private View menuView;
	/**
	 * Lets onMeasure apply the starting offset just once; later measure passes leave the scroll
	 * position to touch and animation.
	 */
	private boolean needsInitialScroll = true;
	/**
	 * Set at the start of showMenu and hideMenu, not when their animation ends, and restored from
	 * SavedState.
	 */
	private boolean menuShown = false;

	/**
	 * Constructor used when this widget is created from a layout file.
	 *
	 * @param context the context used by this class
	 * @param attrs the attributes set from the layout XMLs
	 */
	public SlideMenuLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// get views touch sensitivities
		ViewConfiguration configuration = ViewConfiguration.get(getContext());
		// touchSlop is the pixel distance a finger must move before a drag or a direction change
		// is recognised.
		touchSlop = configuration.getScaledTouchSlop();
		maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();

		// init the scroller
		scroller = new Scroller(context, new DecelerateInterpolator());
		// The menu width comes from a dimension resource, so it is fixed in pixels rather than
		// derived from the layout's own size.
		menuWidth = getResources().getDimensionPixelSize(R.dimen.slide_menu_menu_width);
	}

	public SlideMenuLayout(Context context) {
		this(context, null);
	}

	public SlideMenuLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected void onFinishInflate() {
		try {
			// The menu container is looked up among this layout's descendants, and its title bar's
			// head clicks are routed to a listener built with this layout.
			menuView = findViewById(R.id.slide_menu_container);
			TitleBar titlebar = (TitleBar) menuView.findViewById(R.id.slide_menu_title_bar);
			titlebar.setOnHeadListener(new SlideMenuHeadClickListener(this));
		} catch (Resources.NotFoundException nfe) {
			Log.e("SlideMenuLayout", "Can't find necessary layout elements for SlideMenuLayout");
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Beyond the superclass pass, only the menu view is measured here, using the full measure
		// specs.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		final int width = MeasureSpec.getSize(widthMeasureSpec);
		menuView.measure(widthMeasureSpec, heightMeasureSpec);

		// offset the contents once, depending on whether the menu is shown
		if (needsInitialScroll) {
			// If menuShown was restored before the first measure, the layout opens already showing
			// the menu; e.g. width 720, menuWidth 200, contentOffset 0 gives scrollTo(-520, 0).
			// The scroll bar is disabled around the jump and enabled again afterwards.
			setHorizontalScrollBarEnabled(false);
			if (menuShown) {
				scrollTo(-(width - menuWidth) + contentOffset, 0);
			} else {
				scrollTo(contentOffset, 0);
			}
			setHorizontalScrollBarEnabled(true);
			needsInitialScroll = false;
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childLeft = 0;
		final int childCount = getChildCount();

		// Visible children are placed side by side from x 0, each at its measured size; GONE
		// children take no space.
		for (int i = 0; i < childCount; i++) {
			try {
				final View child = getChildAt(i);
				if (child.getVisibility() != View.GONE) {
					final int childWidth = child.getMeasuredWidth();
					child.layout(childLeft, 0, childLeft + childWidth, child.getMeasuredHeight());
					childLeft += childWidth;
				}
			}catch(ArrayIndexOutOfBoundsException e) {
				
			}
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		final Parcelable superState = super.onSaveInstanceState();
		final SlideMenuLayout.SavedState ss = new SlideMenuLayout.SavedState(superState);
		// Only menuShown is saved on top of the superclass state; the scroll offset itself is not
		// saved.
		ss.menuShown = menuShown;
		return ss;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// The cast expects the state produced by onSaveInstanceState above.
		final SlideMenuLayout.SavedState ss = (SlideMenuLayout.SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		menuShown = ss.menuShown;
	}
	
	/**
	 * Returns whether the menu of the given layout is shown.
	 */
	public static boolean isMenuShown(SlideMenuLayout layout) {
		// Static accessor reading the same flag as menuIsShow.
		return layout.menuShown;
	}

	// touch handling follows

	private static final int INVALID_POINTER_ID = -1;
	private static final int DRAG_MODE = 2;
	private static final int TOUCH_STATE_RESPOND_VIEW = 3;
	private static final int TOUCH_STATE_VERTICAL = 4;

	/**
	 * Shared by both touch handlers: a gesture moves it from REST to SCROLLING, DRAG_MODE,
	 * TOUCH_STATE_RESPOND_VIEW or TOUCH_STATE_VERTICAL, and UP or CANCEL returns it to REST.
	 */
	private int touchState = TOUCH_STATE_REST;

	/**
	 * Optional view whose touches the layout leaves alone: a DOWN inside its on-screen bounds is
	 * not intercepted.
	 */
	private View respondView;

	/**
	 * ID of the active pointer. This is used to retain consistency during
	 * drags/flings if multiple pointers are used.
	 */
	private int activePointerId = INVALID_POINTER_ID;

	/**
	 * Used to keep track of the last motion event.
	 */
	private float lastMotionX;

	/**
	 * Y of the last DOWN or pointer switch, used only to tell horizontal from vertical movement.
	 */
	private float lastY;

	/**
	 * Sensitivity of the pannel to push motion
	 */
	private int touchSlop;

	/**
	 * Whether a show/hide animation of the menu is running
	 */
	private boolean scrolling = false;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		try {
			// While showMenu or hideMenu animates, every event is taken from the children.
			if (scrolling) {
				return true;
			}

			final int action = ev.getAction();
			
			// Once a gesture is judged vertical, its moves go to the children untouched.
			if ((action == MotionEvent.ACTION_MOVE) && (touchState == TOUCH_STATE_VERTICAL)) {
				return false;
			}


			// From rest, only a DOWN inside the menu-width strip starts tracking; anything else
			// passes through.
			if (touchState == TOUCH_STATE_REST) {
				if(action != MotionEvent.ACTION_DOWN) {
					return false;
				}
				if(!isInMenuArea(ev)) {
					return false;
				}
				touchState = TOUCH_STATE_SCROLLING;
			}

			// Once dragging, moves are handled by onTouchEvent, so this branch skips the tracker
			// and the method returns true at the end.
			if (!(action == MotionEvent.ACTION_MOVE && touchState == DRAG_MODE)) {

				if (velocityTracker == null) {
					velocityTracker = VelocityTracker.obtain();
				}
				velocityTracker.addMovement(ev);

				switch (action & MotionEvent.ACTION_MASK) {

				case MotionEvent.ACTION_DOWN:
					final float x = ev.getX();
					final float y = ev.getY();
					lastMotionX = x;
					lastY = y;
					// The first pointer becomes active; later moves read only its coordinates.
					activePointerId = ev.getPointerId(0);

					// Touches on the respond view are left to it
					if (respondView != null) {
						int location[] = new int[2];
						respondView.getLocationOnScreen(location);
						final int height = respondView.getHeight();
						final int width = respondView.getWidth();
						Rect hitRect = new Rect(location[0], location[1], location[0]
								+ width, location[1] + height);
						if (hitRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
							if (!scroller.isFinished()) {
								scroller.abortAnimation();
							}
							touchState = TOUCH_STATE_RESPOND_VIEW;
							return false;
						}
					}
					// A DOWN during a running Scroller animation goes straight to DRAG_MODE, so
					// the finger can catch the panel mid-slide.
					touchState = scroller.isFinished() ? TOUCH_STATE_SCROLLING
							: DRAG_MODE;
					// With the menu open the DOWN itself is intercepted, so the whole gesture goes
					// to onTouchEvent instead of the children.
					if(menuShown) {
						return true;
					}
					break;
					
				case MotionEvent.ACTION_POINTER_UP:
					handlePointerUp(ev);
					break;

				case MotionEvent.ACTION_MOVE:
					// findPointerIndex returns -1 for an unknown id, so the range check skips
					// moves once the active pointer is gone.
					final int activePointerIndex = ev.findPointerIndex(activePointerId);
					if (activePointerIndex >= 0
							&& activePointerIndex < ev.getPointerCount()) {
						final float x1 = ev.getX(activePointerIndex);
						final float y1 = ev.getY(activePointerIndex);

						final int xDiff = (int) Math.abs(x1 - lastMotionX);
						final int yDiff = (int) Math.abs(y1 - lastY);

						final boolean xMoved = xDiff > touchSlop;
						final boolean yMoved = yDiff > touchSlop;

						if (xMoved || yMoved) {
							// Past touchSlop on either axis, the larger axis decides, and with the
							// menu open any movement counts as a drag. Example with touchSlop 16:
							// xDiff 20, yDiff 30 gives TOUCH_STATE_VERTICAL while the menu is
							// hidden, but DRAG_MODE while it is shown.
							if (xDiff > yDiff || menuShown) { // horizontal move, or the menu is shown
								touchState = DRAG_MODE;
								pivotX = x1; // pivot for direction changes
								if (x1 > lastMotionX) { // Ensure direction
									lastDirection = DIRECTION_RIGHT;
								} else {
									lastDirection = DIRECTION_LEFT;
								}
								lastMotionX = x1;
								// The drag target starts from the current offset, so computeScroll
								// does not jump on the first frame.
								targetScrollX = getScrollX();
								lastFrameTime = (float) System.nanoTime()
										/ NANOTIME_DIV;
							} else {
								touchState = TOUCH_STATE_VERTICAL;
							}
						}
					}
					break;

				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					// Ending the gesture returns to rest and releases the tracker, which is
					// obtained again on the next tracked event.
					touchState = TOUCH_STATE_REST;
					activePointerId = INVALID_POINTER_ID;

					if (velocityTracker != null) {
						velocityTracker.recycle();
						velocityTracker = null;
					}
					break;
				}
			}
			// Intercepting only in DRAG_MODE hands the rest of the gesture to onTouchEvent; any
			// exception lets the event pass to the children.
			return touchState == DRAG_MODE;

		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		try {
			// Events are consumed while an animation runs, and refused at rest, so a gesture never
			// claimed by onInterceptTouchEvent falls through.
			if (scrolling) {
				return true;
			}

			if(touchState == TOUCH_STATE_REST) {
				return false;
			}

			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
			}
			velocityTracker.addMovement(ev);

			final int action = ev.getAction();
			switch (action & MotionEvent.ACTION_MASK) {

			case MotionEvent.ACTION_DOWN:
				if (!scroller.isFinished()) {
					scroller.abortAnimation();
				}
				lastMotionX = ev.getX();
				activePointerId = ev.getPointerId(0);
				break;

			case MotionEvent.ACTION_POINTER_UP:
				handlePointerUp(ev);
				break;

			case MotionEvent.ACTION_MOVE:
				if (touchState == DRAG_MODE) {
					final int activePointerIndex = ev.findPointerIndex(activePointerId);
					if (activePointerIndex >= 0
							&& activePointerIndex < ev.getPointerCount()) {
						final float x = ev.getX(activePointerIndex);
						final float dx = lastMotionX - x;
						lastMotionX = x;

						// The direction flips only after the finger backs off more than touchSlop
						// from its furthest point, so jitter keeps the current direction; e.g.
						// with slop 16, moving right to pivot 300 and back to 290 stays RIGHT,
						// while back to 280 turns LEFT.
						if (lastDirection == DIRECTION_RIGHT) {
							if (pivotX < x) {
								pivotX = x;
							} else if (((int) (pivotX - x)) > touchSlop) {
								lastDirection = DIRECTION_LEFT;
								pivotX = x;
							}
						} else {
							if (pivotX > x) {
								pivotX = x;
							} else if (((int) (x - pivotX)) > touchSlop) {
								lastDirection = DIRECTION_RIGHT;
								pivotX = x;
							}
						}

						// targetScrollX is clamped between -getWidth() + menuWidth + contentOffset
						// and contentOffset. Example with width 720, menuWidth 200, offset 0: a
						// target of -500 and dx -40 adds max(-20, -40) = -20, stopping at -520.
						// The view itself is moved later by computeScroll.
						if (dx < 0) { // Scrolling right
							if (targetScrollX > -getWidth() + menuWidth + contentOffset) {
								targetScrollX += Math.max(-getWidth() + menuWidth + contentOffset - targetScrollX, dx);
								lastFrameTime = (float) System.nanoTime()
										/ NANOTIME_DIV;
								invalidate();
							}
						} else if (dx > 0) {
							if (targetScrollX < contentOffset) {
								targetScrollX += Math.min(-targetScrollX + contentOffset, dx);
								lastFrameTime = (float) System.nanoTime()
										/ NANOTIME_DIV;
								invalidate();
							}
						}
					}
				} else if (touchState == TOUCH_STATE_SCROLLING) {
					// Same slop test as in onInterceptTouchEvent, except that a mostly vertical
					// move leaves touchState as SCROLLING instead of marking it vertical.
					final int activePointerIndex = ev.findPointerIndex(activePointerId);
					if (activePointerIndex >= 0
							&& activePointerIndex < ev.getPointerCount()) {
						final float x = ev.getX(activePointerIndex);
						final float y = ev.getY(activePointerIndex);

						final int xDiff = (int) Math.abs(x - lastMotionX);
						final int yDiff = (int) Math.abs(y - lastY);

						final boolean xMoved = xDiff > touchSlop;
						final boolean yMoved = yDiff > touchSlop;

						if (xMoved || yMoved) {
							if (xDiff > yDiff || menuShown) { // horizontal move, or the menu is shown
								touchState = DRAG_MODE;
								pivotX = x; // pivot for direction changes
								if (x > lastMotionX) { // Ensure direction
									lastDirection = DIRECTION_RIGHT;
								} else {
									lastDirection = DIRECTION_LEFT;
								}
								lastMotionX = x;
								targetScrollX = getScrollX();
								lastFrameTime = (float) System.nanoTime()
										/ NANOTIME_DIV;
							}
						}
					}
				}

				break;

			case MotionEvent.ACTION_CANCEL:
				touchState = TOUCH_STATE_REST;
				activePointerId = INVALID_POINTER_ID;
				break;

			case MotionEvent.ACTION_UP:
				if (touchState == DRAG_MODE) {
					final VelocityTracker velocityTracker = this.velocityTracker;
					// Velocity is in pixels per second, capped at the system maximum. Beyond 600
					// px/s either way counts as a fling, positive opening and negative closing;
					// slower releases follow lastDirection.
					velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
					int initialVelocity = (int) velocityTracker.getXVelocity(activePointerId);

					if (initialVelocity > 600) {
						showMenu();
					} else if (initialVelocity < -600) {
						hideMenu(true);
					} else {
						if (lastDirection == DIRECTION_RIGHT) {
							showMenu();
						} else {
							hideMenu(true);
						}
					}
				}
				// The tracker is recycled after every UP, whether or not a drag took place.
				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				touchState = TOUCH_STATE_REST;
				activePointerId = INVALID_POINTER_ID;
				break;
			}

			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private void handlePointerUp(MotionEvent ev) {
		// The index of the lifted pointer is packed into the action bits.
		final int index = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		final int pointerId = ev.getPointerId(index);
		if (pointerId == activePointerId) {
			// This was our active pointer going up. Choose a new
			// active pointer and adjust accordingly.
			final int newPointerIndex = index == 0 ? 1 : 0;
			// When the active pointer lifts, the other of the first two pointers takes over. Its
			// position resets the reference point, and the tracker is cleared so velocity is not
			// mixed across fingers.
			lastMotionX = ev.getX(newPointerIndex);
			lastY = ev.getY(newPointerIndex);
			activePointerId = ev.getPointerId(newPointerIndex);
			if (velocityTracker != null) {
				velocityTracker.clear();
			}
		}
	}

	private boolean isInMenuArea(MotionEvent e) {
		final float x = e.getRawX();
		final float y = e.getRawY();
		final int location[] = new int[2];
		getLocationOnScreen(location);
		final int height = getHeight();
		// The strip starts at this view's screen position shifted by the current scroll, is
		// menuWidth wide and spans the full height; raw event coordinates are screen-based, like
		// getLocationOnScreen.
		location[0] += -getScrollX();
		location[1] += getScrollY();

		final Rect hitRect = new Rect(location[0], location[1], location[0]
				+ menuWidth, location[1] + height);
		return hitRect.contains((int) x, (int) y);
	}

	/**
	 * Display the menu panel
	 */
	public void showMenu() {
		// Ignored while the Scroller is still running. Duration scales with distance, taking 400
		// ms for the full travel: with end -520, starting from -260 gives dx -260 and 200 ms, and
		// starting from 0 gives dx -520 and 400 ms.
		if (scroller.isFinished()) {
			menuShown = true;
			final int end = -getWidth() + menuWidth + contentOffset;
			int dx = end - getScrollX();
			// Calculate duration for constant speed
			int duration = (int) (400.0 / Math.abs(end) * Math.abs(dx));
			duration = duration > 400 ? 400 : duration;
			scrolling = true;
			scroller.startScroll(getScrollX(), 0, dx, 0, duration);
			invalidate();
		}
	}

	/**
	 * Hide the menu panel
	 *
	 * @param animate whether the menu should be hidden with an animation
	 */
	public void hideMenu(boolean animate) {
		// Without animation the offset jumps to contentOffset at once, cutting short any running
		// animation.
		if (!animate) {
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			scrollTo(contentOffset, 0);
			menuShown = false;
		} else {
			if (scroller.isFinished()) {
				menuShown = false;
				// end only sets the full-travel distance for the 400 ms duration scale, as in
				// showMenu, and dx brings the offset back to contentOffset. E.g. from -520 with
				// end 520, dx is 520 and the duration 400 ms.
				final int end = getWidth() - menuWidth - contentOffset;
				int dx = -getScrollX() + contentOffset;
				// Calculate duration for constant speed
				int duration = (int) (400.0 / Math.abs(end) * Math.abs(dx));
				duration = duration > 400 ? 400 : duration;
				scrolling = true;
				scroller.startScroll(getScrollX(), 0, dx, 0, duration);
				invalidate();
			}
		}
	}

	private int lastDirection;
	private float pivotX;
	/**
	 * targetScrollX is where a drag wants the offset to be; lastFrameTime is in seconds, from
	 * System.nanoTime divided by NANOTIME_DIV.
	 */
	private float targetScrollX;
	private float lastFrameTime;
	private static final float NANOTIME_DIV = 1000000000.0f;

	@Override
	public void computeScroll() {
		// Each frame takes one of three paths: an animation step, the first frame after the
		// animation ends (which clears scrolling and so lets touch back in), or easing during a
		// drag.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		} else if (scrolling) {
			scrolling = false;
		} else {
			if (touchState == DRAG_MODE) {
				float t = (float) System.nanoTime() / NANOTIME_DIV;
				float deltaT = t - lastFrameTime;
				// SCROLL_DECAY is negative, so damper stays below 1; for a 16 ms frame it is
				// exp(ln 0.75) = 0.75. Example: target -400 and offset -300 give dx -100 and newDX
				// -75, so the view moves to -375.
				float damper = (float) Math.exp(deltaT / SCROLL_DECAY);
				float dx = targetScrollX - getScrollX();
				float newDX = dx * damper;
				super.scrollTo((int) newDX + getScrollX(), getScrollY());
				lastFrameTime = t;
				// New frames are requested until the gap is within 1 pixel.
				if (dx > 1 || dx < -1) {
					postInvalidate();
				}
			}
		}
	}

	public boolean isScrolling() {
		return scrolling;
	}

	public boolean menuIsShow() {
		return menuShown;
	}

	public void setRespondView(View v) {
		respondView = v;
	}

    public static class SavedState extends View.BaseSavedState {

    	boolean menuShown = false;

    	SavedState(Parcelable superState) {
    		super(superState);
    	}

    	private SavedState(Parcel in) {
    		super(in);
    		// Reads the fields in the order writeToParcel writes them: superclass state first,
    		// then the flag as 1 or 0.
    		menuShown = in.readInt() != 0;
    	}

    	/**
    	 * Restores a state from the given parcel; the second argument is ignored.
    	 */
    	public SavedState(Parcel in, SlideMenuLayout.SavedState state) {
    		this(in);
    	}

    	@Override
    	public void writeToParcel(Parcel dest, int flags) {
    		super.writeToParcel(dest, flags);
    		dest.writeInt(menuShown ? 1 : 0);
    	}

    	/**
    	 * The platform finds this CREATOR field by name when rebuilding a SavedState from a
    	 * parcel.
    	 */
    	public static final Parcelable.Creator<SlideMenuLayout.SavedState> CREATOR
    			= new SlideMenuSavedStateCreator();

    }
}
