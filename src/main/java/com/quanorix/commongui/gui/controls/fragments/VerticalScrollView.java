package com.quanorix.commongui.gui.controls.fragments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ScrollView;

/**
 * The type Vertical scroll view.
 */
public class VerticalScrollView extends ScrollView
{
	/**
	 * Gets top level scroll view instance.
	 *
	 * @param view the view
	 * @return the top level scroll view instance
	 */
	public static ScrollView getTopLevelScrollViewInstance(View view)
	{
		// Returns null for a null view or when no ScrollView lies on the path from the view up to
		// the root.
		ScrollView topLevelScrollView = null;
		if (view == null)
		{
			return null;
		}
		// The walk starts at the view itself, so a view that is a ScrollView counts. Each later
		// match overwrites the earlier one, so the outermost ScrollView wins.
		ViewParent curView = (view instanceof ViewParent) ? (ViewParent)view : view.getParent();
		while (curView != null)
		{
			if (curView instanceof ScrollView)
			{
				topLevelScrollView = (ScrollView)curView;
			}
			curView = curView.getParent();
		}
		return topLevelScrollView;
	}

	/**
	 * Swap top level instance.
	 *
	 * @param view the view
	 */
	public static void swapTopLevelInstance(View view)
	{
		ScrollView topLevelScrollView = null;
		ViewGroup topLevelViewParent = null;
		if (view == null)
		{
			return;
		}
		ViewParent curView = (view instanceof ViewParent) ? (ViewParent)view : view.getParent();
		while (curView != null)
		{
			if (curView instanceof ScrollView)
			{
				topLevelScrollView = (ScrollView)curView;
				// The outermost ScrollView's parent is kept so the replacement can take the same
				// slot.
				topLevelViewParent = (ViewGroup)curView.getParent();
			}
			curView = curView.getParent();
		}
		if (topLevelScrollView != null)
		{
			// The index is read before removal so the replacement goes back at the same position
			// among its siblings.
			int indexOfOldView = topLevelViewParent.indexOfChild(topLevelScrollView);
			VerticalScrollView scrollView = new VerticalScrollView(view.getContext());
			scrollView.setLayoutParams(topLevelScrollView.getLayoutParams());
			scrollView.setFillViewport(true);
			scrollView.setBackgroundDrawable(topLevelScrollView.getBackground());
			// A ScrollView holds one child. It must be detached from the old parent before
			// addView, because Android rejects adding a view that already has a parent.
			View content = topLevelScrollView.getChildAt(0);
			topLevelScrollView.removeAllViews();
			scrollView.addView(content);
			topLevelViewParent.removeView(topLevelScrollView);
			topLevelViewParent.addView(scrollView, indexOfOldView);
		}
	}

	// Tracks down and cancel events but never intercepts, so children keep receiving touches.
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN)
		{
			// The scroll handling sees DOWN and CANCEL but never claims the gesture, so touches
			// still reach the children.
			super.onTouchEvent(event);
		}
		else if (action == MotionEvent.ACTION_CANCEL)
		{
			super.onTouchEvent(event);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Returning true keeps the rest of a gesture that reaches this view coming here.
		super.onTouchEvent(event);
		return true;
	}

	/**
	 * A new VerticalScrollView instance.
	 *
	 * @param context the context
	 */
	public VerticalScrollView(Context context)
	{
		super(context);
	}

	/**
	 * A new VerticalScrollView instance.
	 *
	 * @param context the context
	 * @param attrs   the attrs
	 */
	public VerticalScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * A new VerticalScrollView instance.
	 *
	 * @param context  the context
	 * @param attrs    the attrs
	 * @param defStyle the def style
	 */
	public VerticalScrollView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
}
