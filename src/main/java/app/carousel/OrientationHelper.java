/*
 * Adapts a CarouselLayoutManager to one scrolling axis, so carousel code can ask for bounds,
 * padding, decorated child size, placement and offsets without branching on orientation.
 * createForOrientation picks one of two anonymous subclasses, and neither caches sizes: values
 * come from the layout manager at call time. layoutChild takes the child's start and end along the
 * scrolling axis from the caller, while the helper fixes the cross axis from its own padding or
 * bound and the child's decorated size.
 */
package app.carousel;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import com.quanorix.logger.loggerv2.Logger;

/**
 * Util class to abstract computations based on the layout orientation.
 *
 * <p>This allows us to avoid duplicating a lot of nearly identical logic for horizontal/vertical
 * layouts. For each orientation, we provide the correct top/bottom bounds, the correct decorated
 * measuring functions, and the correct child layout logic.
 */
public abstract class OrientationHelper
{

	/**
	 * Either RecyclerView.HORIZONTAL or RecyclerView.VERTICAL when built by the factories here.
	 */
	public final int orientation;

	public OrientationHelper(int orientation)
	{
		this.orientation = orientation;
	}

	/**
	 * Any other orientation value is logged as an error and yields null, so callers must check the
	 * result before use.
	 */
	public static OrientationHelper createForOrientation(
		CarouselLayoutManager layoutManager, int orientation)
	{
		switch (orientation)
		{
			case RecyclerView.HORIZONTAL:
				return createHorizontal(layoutManager);
			case RecyclerView.VERTICAL:
				return createVertical(layoutManager);
			default:
				Logger.asError().log("invalid orientation");
				return null;
		}
	}

	public static OrientationHelper createHorizontal(final CarouselLayoutManager layoutManager)
	{
		return new OrientationHelper(RecyclerView.HORIZONTAL)
		{
			@Override
			public int getTotalSpace()
			{
				return layoutManager.getHeight() - layoutManager.getPaddingBottom();
			}

			@Override
			public int getStartBound()
			{
				return 0;
			}

			@Override
			public int getEndBound()
			{
				return layoutManager.getWidth();
			}

			@Override
			public int getLayoutStart()
			{
				// Picks the edge that layout begins from: with a width of 1080, RTL gives 1080 and
				// LTR gives 0.
				return layoutManager.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? getEndBound() : getStartBound();
			}

			@Override
			public int getStartPadding()
			{
				return layoutManager.getPaddingTop();
			}

			public int getDecoratedSize(@NonNull View child)
			{
				RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
				// Cross-axis size including margins: a decorated height of 200 with 8 px top and
				// bottom margins gives 216.
				return layoutManager.getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
			}

			@Override
			public void layoutChild(View child, int start, int end)
			{
				// Every horizontal child is placed at the top padding, so children share one top
				// edge and differ only in height.
				int top = getStartPadding();
				int bottom = top + getDecoratedSize(child);
				layoutManager.layoutDecoratedWithMargins(child, start, top, end, bottom);
			}

			@Override
			public void offsetChild(View child, Rect keyline, float leftShift, float targetLeft)
			{
				// The float result is truncated toward zero: keyline.left 100, shift 20.5 and
				// target 150 give 29.5, so the child moves 29 px right.
				int delta = (int) (targetLeft - (keyline.left + leftShift));
				child.offsetLeftAndRight(delta);
			}
		};
	}

	public static OrientationHelper createVertical(final CarouselLayoutManager layoutManager)
	{
		return new OrientationHelper(RecyclerView.VERTICAL)
		{
			@Override
			public int getTotalSpace()
			{
				return layoutManager.getHeight();
			}

			@Override
			public int getStartBound()
			{
				return layoutManager.getPaddingLeft();
			}

			@Override
			public int getEndBound()
			{
				return layoutManager.getWidth() - layoutManager.getPaddingRight();
			}

			@Override
			public int getLayoutStart()
			{
				return getStartPadding();
			}

			@Override
			public int getStartPadding()
			{
				return 0;
			}

			public int getDecoratedSize(@NonNull View child)
			{
				RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
				return layoutManager.getDecoratedMeasuredWidth(child) + layoutParams.leftMargin + layoutParams.rightMargin;
			}

			@Override
			public void layoutChild(View child, int start, int end)
			{
				int startBound = getStartBound();
				int right = startBound + getDecoratedSize(child);
				// The caller's start and end become top and bottom, and the left edge is the
				// left-padding bound.
				layoutManager.layoutDecoratedWithMargins(child, startBound, start, right, end);
			}

			@Override
			public void offsetChild(View child, Rect keyline, float topShift, float targetTop)
			{
				// Uses the same truncated delta rule as the horizontal variant, applied to the top
				// edge and a vertical move.
				int delta = (int) (targetTop - (keyline.top + topShift));
				child.offsetTopAndBottom(delta);
			}
		};
	}

	/** Returns the total space that is available to layout items. */
	public abstract int getTotalSpace();

	public abstract int getStartBound();

	public abstract int getEndBound();

	public abstract int getLayoutStart();

	public abstract int getStartPadding();

	public abstract void layoutChild(View child, int start, int end);

	public abstract void offsetChild(View child, Rect keyline, float shift, float targetEnd);


}
