package com.obsalor.youqu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Horizontal pager. Each child is measured to this layout's size and placed left to right, so page
 * i sits at scrollX = i * getWidth() as long as no child is GONE.
 */
public class ScrollLayout extends ViewGroup {

	/** The default screen index. */
	private int defaultScreen = 0;

	/** Current page selected event listener. */
	private ScrollLayout.OnPageSelectedListener pageSelectedListener;

	/** Used to compute the scrolling of the view. */
	private Scroller scroller;

	/** The index of the current screen being show. */
	private int curScreen;

	/** The touch state initial value. */
	private int touchState = 0;

	/** The last motion position. */
	private float lastMotionX;
	
	/** The touch slop value. */
	private int touchSlop;

	private int pageCount;

	private boolean scrollable = true;
	
	/**
	 * Default constructor.
	 * 
	 * @param context
	 *            The application's environment.
	 */
	public ScrollLayout(Context context) {
		this(context, null);
	}

	/**
	 * Constructor that is called when inflating a view from XML. This is called
	 * when a view is being constructed from an XML file, supplying attributes
	 * that were specified in the XML file. This version uses a default style of
	 * 0, so the only attribute values applied are those in the Context's Theme
	 * and the given AttributeSet.
	 * 
	 * <p>
	 * The method onFinishInflate() will be called after all children have been
	 * added.
	 * 
	 * @param context
	 *            The Context the view is running in, through which it can
	 *            access the current theme, resources, etc.
	 * @param attrs
	 *            The attributes of the XML tag that is inflating the view.
	 * @see Context
	 * @see AttributeSet
	 */
	public ScrollLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Initial constructor of the ScrollLayout.
	 * 
	 * @param context
	 *            The application's environment.
	 * @param attrs
	 *            The attributes set containing this layout's customization
	 *            values.
	 * @param defStyle
	 *            The default style, passed on to the super class.
	 */
	public ScrollLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
		curScreen = defaultScreen;
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	/**
	 * Registers the listener notified when a page is selected.
	 * 
	 * @param listener
	 *            The listener used to respond to changes in screens.
	 */
	public void setPageSelectListener(ScrollLayout.OnPageSelectedListener listener) {
		this.pageSelectedListener = listener;
	}

	/**
	 * Children are repositioned on every layout pass. GONE children take no slot, which shifts
	 * every later page one width to the left.
	 */
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childLeft = 0;
		final int childCount = getChildCount();

		for (int i = 0; i < childCount; i++) {
			final View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				final int childWidth = child.getMeasuredWidth();
				child.layout(childLeft, 0, childLeft + childWidth,
						child.getMeasuredHeight());
				childLeft += childWidth;
			}
		}
	}

	public int getPageCount() {
		return pageCount;
	}

	public boolean isScrollable() {
		return scrollable;
	}

	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}

	/**
	 * Stored and returned only. Layout, clamping and snapping always use getChildCount().
	 */
	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int width = MeasureSpec.getSize(widthMeasureSpec);

		final int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width,height);
		
		// The children are given the same width and height as this layout
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
		// Keeps the current page in view after a size change. For example, screen 2 at width 480
		// scrolls to 960.
		scrollTo(curScreen * width, 0);
	}

	/**
	 * Snap to the destination page
	 */
	public void snapToDestination() {
		final int screenWidth = getWidth();
		// Rounds to the nearest page. With width 480 and scrollX 700, (700 + 240) / 480 = 1.
		final int destScreen = (getScrollX() + screenWidth / 2) / screenWidth;
		snapToScreen(destScreen);
	}

	/**
	 * Snap to the specify page
	 * @param whichScreen  The specify page.
	 */
	public void snapToScreen(int whichScreen) {
		// get the valid layout page
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		if (getScrollX() != (whichScreen * getWidth())) {

			final int delta = whichScreen * getWidth() - getScrollX();
			// The duration in ms is twice the distance in px. A delta of 150 gives 300 ms, and
			// anything from 200 px up is capped at 400 ms.
			int rate = Math.abs(delta) * 2;

			// The duration must be a maximum of 400ms
			if (rate > 400) {
				rate = 400;
			}
			scroller.startScroll(getScrollX(), 0, delta, 0, rate);
			// curScreen changes when the animation starts, not when it ends, so the listener
			// already sees the target page.
			curScreen = whichScreen;
			invalidate(); // Redraw the layout
		}
	}

	public void setToScreen(int whichScreen) {
		// Jumps without animation, clamped to a valid child index.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		curScreen = whichScreen;
		scrollTo(whichScreen * getWidth(), 0);
	}

	public int getCurScreen() {
		return curScreen;
	}

	@Override
	public void computeScroll() {
		// The listener fires on every animation frame with the target page, so one snap can notify
		// it many times.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
			if(null != pageSelectedListener) {
				this.pageSelectedListener.onPageSelected(curScreen);
			}
		}
	}
	
	/**
	 * Always returns true, so the gesture is consumed even when scrolling is disabled.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		if(scrollable) {
			
			// Init the velocity monitor
			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
			}
			velocityTracker.addMovement(event);
	
			final int action = event.getAction();
			final float x = event.getX();
	
			switch (action) {
			case MotionEvent.ACTION_DOWN:
	
				if (!scroller.isFinished()) {
					scroller.abortAnimation();
				}
				lastMotionX = x; // The last move point
				break;
	
			case MotionEvent.ACTION_MOVE:
				// Moving the finger left gives a positive delta, which scrolls toward later pages.
				// No bound is applied while dragging; the snap on ACTION_UP brings the view back
				// to a page.
				int deltaX = (int) (lastMotionX - x);
				lastMotionX = x;
				scrollBy(deltaX, 0);
				break;
	
			case MotionEvent.ACTION_UP:
	
				// get the current velocity
				final VelocityTracker vt = velocityTracker;
				vt.computeCurrentVelocity(1000); // (px/s)
				int velocityX = (int) vt.getXVelocity();
	
	
				// Positive velocity means the finger moved right. Beyond 600 px/s the layout flips
				// one page in the fling direction; slower releases snap to the nearest page.
				if (velocityX > 600 && curScreen > 0) {
					// switch to the previous screen
					snapToScreen(curScreen - 1);
	
				} else if (velocityX < -600 && curScreen < getChildCount() - 1) {
					// switch to the next screen
					snapToScreen(curScreen + 1);
				} else {
					snapToDestination();
				}
				// The tracker is recycled after every release and a new one is obtained on the
				// next event.
				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				touchState = 0; // Reset the touch state to the finished state.
				break;
	
			case MotionEvent.ACTION_CANCEL:
				snapToDestination();
				touchState = 0;
				break;
			}
		}
		return true;
	}

	private VelocityTracker velocityTracker;

	/**
	 * Intercept the touch screen motion event. This allows you to watch events
	 * as they are dispatched to your children, and take ownership of the
	 * current gesture at any point.
	 */
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		boolean intercept = false;
		final int action = ev.getAction();
		// Starting to move and disallow extra events event.
		if ((action == MotionEvent.ACTION_MOVE)
				&& (touchState != 0)) {
			// Once a drag is recognised, every further move is taken from the children.
			return true;
		}

		final float x = ev.getX();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastMotionX = x;
			// A touch that lands during a running animation takes the gesture at once, so the user
			// can catch the moving page.
			touchState = scroller.isFinished() ? 0 : 1;
			break;

		case MotionEvent.ACTION_MOVE:

			// Whether it is allowed to scroll
			final int xDiff = (int) Math.abs(lastMotionX - x);
			// Only horizontal travel beyond the system touch slop starts a drag; smaller moves
			// stay with the children.
			if (xDiff > touchSlop) {
				touchState = 1;
			}
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touchState =  0;
			break;
		}

		// Intercept the event, the child view cannot receive the event.
		intercept = (touchState != 0);
		return intercept;
	}

    /**
     * Receives the target page index, possibly several times during one snap.
     */
    public interface OnPageSelectedListener {

    	/**
    	 * Called with the index of the currently selected page.
    	 */
    	public void onPageSelected(int position);

    }
}
