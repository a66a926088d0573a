/*
 * Builds a carousel keyline state from one measured child. g derives large, small and medium sizes
 * from the container length and from the child's size and margins along the scrolling axis, lists
 * candidate counts, and lets KeylineArrangement.findBest choose. The result is trimmed to the item
 * count, re-solved if it changed, and passed to b_2.d. h compares against keylineCount, which only
 * g sets.
 */
package app.carousel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselStrategy;
import com.google.android.material.carousel.b_2;
import com.google.android.material.carousel.KeylineState;

import app.math.MathUtils;

public final class CarouselKeylineStrategy extends CarouselStrategy
{
	public static final int[] singleFocalCounts = new int[] {1};
	/**
	 * findBest weights cost by candidate order, so one medium item is favored over none.
	 */
	public static final int[] focalAndSmallCounts = new int[] {1, 0};

	public int keylineCount = 0;

	@NonNull
	@Override
	public KeylineState g(@NonNull CarouselContainerInfo info, @NonNull View child)
	{
		int containerSize = info.getContainerHeight();
		if (info.isHorizontal())
			containerSize = info.getContainerWidth();

		RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();

		float childMargin = lp.topMargin + lp.bottomMargin;
		float childSize = child.getMeasuredHeight();

		if (info.isHorizontal())
		{
			childMargin = lp.leftMargin + lp.rightMargin;
			childSize = child.getMeasuredWidth();
		}

		float minLargeSize = d() + childMargin;
		float maxLargeSize = Math.max(c() + childMargin, minLargeSize);
		float largeSize = Math.min(childSize + childMargin, (float) containerSize);
		float fullSizeFocalSize = childSize / 3f + childMargin;
		float smallSize = MathUtils.clamp(fullSizeFocalSize, minLargeSize + childMargin, maxLargeSize + childMargin);
		float mediumSize = (largeSize + smallSize) / 2f;

		int[] smallCounts = singleFocalCounts;
		if ((float) containerSize <= minLargeSize * 2)
			smallCounts = new int[] {0};

		int[] mediumCounts = focalAndSmallCounts;

		if (info.getOrientation() == RecyclerView.VERTICAL)
		{
			smallCounts = CarouselStrategy.doubleCounts(smallCounts);
			mediumCounts = CarouselStrategy.doubleCounts(mediumCounts);
		}

		float availableSpace = (float) containerSize - b_2.i(mediumCounts) * mediumSize
				- b_2.i(smallCounts) * maxLargeSize;
		// A container of 1080, large size 400 and availableSpace 500 give large counts {3, 2, 1},
		// trying more large items first.
		int minLargeCount = (int) Math.max(1, Math.floor(availableSpace / largeSize));
		int maxLargeCount = (int) Math.ceil((float) containerSize / largeSize);
		int[] largeCounts = new int[maxLargeCount - minLargeCount + 1];

		for (int i = 0; i < largeCounts.length; i++)
		     largeCounts[i] = maxLargeCount - i;

		KeylineArrangement bestArrangement = KeylineArrangement.findBest(containerSize, smallSize, minLargeSize,
				maxLargeSize, smallCounts, mediumSize, mediumCounts, largeSize, largeCounts);

		// Taken before trimming, so it depends on the container length rather than the item count.
		keylineCount = bestArrangement.getItemCount();

		boolean trimmedArrangement = trimToItemCount(bestArrangement, info.getItemCount());

		int newMediumCount = bestArrangement.mediumCount;
		// When only large items are left and there is room for more than two minimum large items,
		// one small item is restored.
		if (newMediumCount == 0 && bestArrangement.smallCount == 0 && (float) containerSize > minLargeSize * 2)
		{
			bestArrangement.smallCount = 1;

			trimmedArrangement = true;
		}

		if (trimmedArrangement) // recompute the arrangement with the trimmed counts
			bestArrangement = KeylineArrangement.findBest(containerSize, smallSize, minLargeSize, maxLargeSize,
				new int[] {bestArrangement.smallCount}, mediumSize, new int[] {newMediumCount}, largeSize,
				new int[] {bestArrangement.largeCount});

		return b_2.d(child.getContext(), childMargin, containerSize, bestArrangement, info.getOrientation());
	}

	@Override
	public boolean h(@NonNull CarouselContainerInfo carouselInfo, int oldKeylineCount)
	{
		// True when the old count and the item count fall on opposite sides of keylineCount: with
		// keylineCount 4, old 3 and 5 items give true, while old 4 and 5 items give false.
		return oldKeylineCount < keylineCount && carouselInfo.getItemCount() >= keylineCount
				|| oldKeylineCount >= keylineCount && carouselInfo.getItemCount() < keylineCount;
	}

	/**
	 * For each extra item, drops one small item, or else one medium item while more than one
	 * remains. Small 1, medium 2, large 3 trimmed to 4 items leaves small 0 and medium 1, and
	 * returns true.
	 */
	public boolean trimToItemCount(KeylineArrangement arrangement, int itemCount)
	{
		int extraItems = arrangement.getItemCount() - itemCount;
		boolean removedItemFromArrangement = extraItems > 0 && (arrangement.smallCount > 0 || arrangement.mediumCount > 1);

		while (extraItems > 0) // Items beyond total, remove small/medium items
		{
			if (arrangement.smallCount > 0)
				arrangement.smallCount--;
			else if (arrangement.mediumCount > 1)
				arrangement.mediumCount--;
			extraItems--;
		}

		return removedItemFromArrangement;
	}
}
