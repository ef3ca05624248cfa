/*
 * Lays its children side by side, each as wide as the group, and shows one of them by setting
 * scrollX to index times width. A touch drag moves the screens with the finger, and lifting the
 * finger picks a target through setIndex. setIndex runs a 300 ms Scroller animation that
 * scrollStep advances one frame at a time. Listeners hear onScrollStart when a drag or setIndex
 * begins, onScreenChanged when the index changes, and onScrollFinish when the animation ends.
 */
package com.sytadex.go.weatherex.scroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A horizontal pager of full-width screens. A swipe or fling moves one screen; past either end it
 * cycles when setCycle(true), and stays at the end otherwise.
 */
public class WeatherDetailScrollGroup extends ViewGroup {
	/**
	 * The unit is pixels per second, because the velocity is computed with units of 1000.
	 */
	private static final int FLING_VELOCITY = 600;
	private final Scroller scroller;
	private final int touchSlop;
	private ScrollListener listener;
	private VelocityTracker velocityTracker;
	private boolean cycle = false;
	private boolean dragging = false;
	private float lastX;
	private float downX;
	private int index = 0;
	/**
	 * Posts itself about every 16 ms while the Scroller runs, and reports onScrollFinish once the
	 * Scroller is done.
	 */
	private final Runnable scrollStep = new Runnable() {
		@Override
		public void run() {
			if (scroller.computeScrollOffset()) {
				scrollTo(scroller.getCurrX(), 0);
				postDelayed(this, 16);
			} else if (listener != null) {
				listener.onScrollFinish(WeatherDetailScrollGroup.this, index);
			}
		}
	};

	public WeatherDetailScrollGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setScrollListener(ScrollListener scrollListener) {
		listener = scrollListener;
	}

	public void setCycle(boolean isCycle) {
		cycle = isCycle;
	}

	public int getIndex() {
		return index;
	}

	/**
	 * Puts the screens in place again after children were added or removed.
	 */
	public void refreshScreens() {
		// When children are removed, an index past the end goes back to the first screen.
		if (index >= getChildCount()) {
			index = 0;
		}
		requestLayout();
		scrollTo(index * getWidth(), 0);
	}

	/**
	 * Moves to screen i, wrapped when cycling and clamped otherwise.
	 */
	public void setIndex(int i) {
		int count = getChildCount();
		if (count == 0) {
			return;
		}
		// When cycling with 3 screens, -1 maps to (-1 + 3) % 3 = 2 and 3 maps to 0. Without
		// cycling, 5 is clamped to 2. Wrapping from the last screen to the first animates back
		// across every screen in between, because the target is index times width.
		i = cycle ? (i % count + count) % count : Math.max(0, Math.min(count - 1, i));
		if (listener != null) {
			// onScrollStart fires even when the target equals the current index, as it does when a
			// drag snaps back.
			listener.onScrollStart(this, index);
		}
		if (i != index) {
			index = i;
			if (listener != null) {
				listener.onScreenChanged(this, index);
			}
		}
		// Cancelling the pending step and the old animation stops two frame loops from running at
		// once.
		removeCallbacks(scrollStep);
		scroller.forceFinished(true);
		// The scroll starts from the current scrollX, so a half-dragged offset animates smoothly
		// to the target.
		scroller.startScroll(getScrollX(), 0, index * getWidth() - getScrollX(), 0, 300);
		// Runs the first frame at once; the following frames are posted.
		scrollStep.run();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Every child is measured at exactly the group's own size.
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Child i spans from i times width to (i + 1) times width; with a width of 720, child
			// 2 starts at 1440.
			child.layout(i * width, 0, (i + 1) * width, b - t);
		}
		// Re-anchoring only when idle keeps a layout pass from cutting off a running animation.
		if (scroller.isFinished()) {
			scrollTo(index * width, 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = event.getX();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// a sideways move past the slop takes the gesture from the screen below
			checkDrag(event.getX());
			break;
		}
		// Returning true takes the rest of the gesture away from the child, so onTouchEvent
		// handles it.
		return dragging;
	}

	private void checkDrag(float x) {
		// Only the first move past the slop starts a drag; later moves leave the state alone.
		if (!dragging && Math.abs(x - downX) > touchSlop) {
			dragging = true;
			// the finger takes over from a scroll under way
			removeCallbacks(scrollStep);
			scroller.forceFinished(true);
			if (listener != null) {
				listener.onScrollStart(this, index);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = event.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			checkDrag(event.getX());
			// A finger moving left gives a positive scrollBy and shows the next screen. No limit
			// applies while dragging, so the view can go past either end until the finger lifts.
			scrollBy((int) (lastX - event.getX()), 0);
			lastX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			float velocity = velocityTracker.getXVelocity();
			float moved = event.getX() - downX;
			// A positive velocity means the finger moved right, which goes to the previous screen.
			// Velocity is checked before distance. With a width of 720, a slow drag of 300 px
			// beats 720 / 3 = 240 and also goes back.
			if (velocity > FLING_VELOCITY || moved > getWidth() / 3) {
				setIndex(index - 1);
			} else if (velocity < -FLING_VELOCITY || moved < -getWidth() / 3) {
				setIndex(index + 1);
			} else {
				// Too short and too slow, so setIndex snaps back to the current screen.
				setIndex(index);
			}
			// The tracker is recycled after each gesture, and the next event obtains a new one.
			velocityTracker.recycle();
			velocityTracker = null;
			dragging = false;
			break;
		}
		return true;
	}
}
