/*
 * Turns a stream of touch events into horizontal swipe callbacks by tracking the average position
 * of all active pointers. Each onTouchEvent call computes that focal point. Down, pointer-down,
 * pointer-up and up events reset the stored reference point. A move event compares the focal point
 * with that reference, and when the horizontal offset reaches the distance threshold while the
 * vertical offset stays under the vertical limit, the listener receives the horizontal distance.
 * The reference fields carry over between calls, so events must arrive in their delivered order.
 */
package com.quanorix.commongui.gui.common.animations;

import com.quanorix.commoncore.R;
import android.view.MotionEvent;

import com.quanorix.commongui.androidapi.GuiResources;

/**
 * Detects a horizontal swipe ("drag") gesture from the focal point of all pointers.
 * Thresholds are read from resources at runtime.
 */
public class SlideGestureDetector {


	public static final int SWIPE_DISTANCE_THRESHOLD = GuiResources.getDimensionFromResource(R.dimen.swipe_distance_threshold);
	public static final int SWIPE_VERTICAL_LIMIT_THRESHOLD = GuiResources.getDimensionFromResource(R.dimen.swipe_vertical_limit_threshold);

	public float m_lastFocusY;
	public float m_lastFocusX;

	public OnSlideGestureDetected m_slideGestureDetected;

	@SuppressWarnings("PMD.CyclomaticComplexity")
	public boolean onTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		final int actionMasked = action & MotionEvent.ACTION_MASK;
		final boolean pointerUp = actionMasked == MotionEvent.ACTION_POINTER_UP;
		// On pointer-up the lifting pointer is still reported, so its index is excluded from the
		// average; e.g. pointers at x=100, 200 and 600 with the third lifting give focus x=150.
		final int skipIndex = pointerUp ? ev.getActionIndex() : -1;

		// Determine focal point
		float sumX = 0, sumY = 0;
		final int count = ev.getPointerCount();
		for (int i = 0; i < count; i++) {
			if (skipIndex == i) {
				continue;
			}
			sumX += ev.getX(i);
			sumY += ev.getY(i);
		}
		final int div = pointerUp ? count - 1 : count;
		final float focusX = sumX / div;
		final float focusY = sumY / div;

		boolean isDistanceUp = false;
		switch (actionMasked) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN: {
			m_lastFocusX = focusX;
			m_lastFocusY = focusY;
			break;
		}
		case MotionEvent.ACTION_POINTER_UP: {
			m_lastFocusX = focusX;
			m_lastFocusY = focusY;
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			final float scrollX = focusX - m_lastFocusX;
			final float scrollY = focusY - m_lastFocusY;
			final boolean horizontalDistanceUp = Math.abs(scrollX) >= SWIPE_DISTANCE_THRESHOLD;
			final boolean verticalAlignment = Math.abs(scrollY) < SWIPE_VERTICAL_LIMIT_THRESHOLD;
			if (horizontalDistanceUp & verticalAlignment) {
				if (m_slideGestureDetected != null) {
					// The cast truncates the offset toward zero, and the sign gives the direction:
					// negative when the focus moved left.
					m_slideGestureDetected.onSlideGestureDetected((int) scrollX);
				}
				// Only X moves to the new focus, so the next swipe needs another full threshold of
				// horizontal travel, while vertical drift keeps adding up from the last down or up
				// point.
				m_lastFocusX = focusX;
				isDistanceUp = true;
			}
			break;
		}
		case MotionEvent.ACTION_UP: {

			m_lastFocusX = focusX;
			m_lastFocusY = focusY;
			break;
		}
		}

		return isDistanceUp;
	}

	public void setOnSlideGestureDetected(OnSlideGestureDetected slideGestureDetected) {
		m_slideGestureDetected = slideGestureDetected;
	}

	public interface OnSlideGestureDetected {

		void onSlideGestureDetected(int distanceX);
	}
}
