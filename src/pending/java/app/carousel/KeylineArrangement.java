/*
 * Holds one candidate split of a carousel length into small, medium and large items. The
 * constructor clamps the small size, lets adjustSizes fit every size to the available length, then
 * scores the result. findBest builds each count combination in large, medium, small order and
 * keeps the lowest cost. It stops early at a zero cost and keeps the earlier candidate on ties.
 * Counts changed afterwards leave the sizes and cost as they were.
 */
package app.carousel;

import androidx.annotation.NonNull;

import app.math.MathUtils;

public final class KeylineArrangement
{
	public final float cost;

	public int smallCount;
	public float smallSize;

	public int mediumCount;
	public float mediumSize;

	public final int largeCount;
	public float largeSize;

	/**
	 * Candidate order from findBest, starting at 1; it multiplies the cost.
	 */
	public final int priority;

	public KeylineArrangement(int priority, float focalSize, float minSize, float maxSize, int smallCount,
						  float mediumSize, int mediumCount, float largeSize, int largeCount, float availableSize)
	{
		this.priority = priority;

		this.smallSize = MathUtils.clamp(focalSize, minSize, maxSize);
		this.smallCount = smallCount;
		this.mediumSize = mediumSize;
		this.mediumCount = mediumCount;
		this.largeSize = largeSize;
		this.largeCount = largeCount;

		adjustSizes(availableSize, minSize, maxSize, largeSize);

		// Here largeSize is the constructor parameter, the requested size, so cost measures how
		// far adjustSizes moved the large size away from it.
		this.cost = computeCost(largeSize);
	}

	public static KeylineArrangement findBest(float availableSize, float focalSize, float minSize, float maxSize, int[] smallCounts,
										  float mediumSize, int[] mediumCounts, float largeSize, int[] largeCounts)
	{
		KeylineArrangement best = null;
		int priority = 1;

		for (int largeCount : largeCounts)
		{
			for (int mediumCount : mediumCounts)
			{
				for (int smallCount : smallCounts)
				{
					KeylineArrangement arrangement = new KeylineArrangement(priority++, focalSize, minSize, maxSize, smallCount,
						mediumSize, mediumCount, largeSize, largeCount, availableSize);

					if (best == null || arrangement.cost < best.cost)
					{
						best = arrangement;

						if (best.cost == 0)
							return best;
					}
				}
			}
		}

		return best;
	}

	public final float computeItemSize(float availableSize, int smallCount, float smallSize, int mediumCount, int largeCount)
	{
		float halfMediumCount = mediumCount / 2f;
		// Each medium item counts as half small and half large, since medium size is their mean.
		// With 1000 available, one small of 100, two mediums and two larges: (1000 - 2 × 100) / 3
		// ≈ 266.67.
		float smallSum = (smallCount + halfMediumCount) * (smallCount <= 0 ? 0f : smallSize);

		return (availableSize - smallSum) / (largeCount + halfMediumCount);
	}

	public final float computeCost(float targetLargeSize)
	{
		// Target 300, solved large 285 and priority 2 give 30. An invalid size order gives
		// Float.MAX_VALUE, so it loses to any valid candidate.
		return !isValid() ? Float.MAX_VALUE : Math.abs(targetLargeSize - largeSize) * (float)priority;
	}

	public final void adjustSizes(float estimatedAvailableSize, float minSize, float maxSize, float targetLargeSize)
	{
		float remainingSpace = estimatedAvailableSize - getTotalLength();
		// Small items absorb the leftover space first, bounded by maxSize when growing and by
		// minSize when shrinking.
		if (smallCount > 0 && remainingSpace > 0)
			smallSize += Math.min(remainingSpace / (float) smallCount, maxSize - smallSize);
		else if (smallCount > 0 && remainingSpace < 0)
			smallSize += Math.max(remainingSpace / (float) smallCount, minSize - smallSize);

		smallSize = smallCount > 0 ? smallSize : 0f;

		largeSize = computeItemSize(estimatedAvailableSize, smallCount, smallSize, mediumCount, largeCount);
		mediumSize = (smallSize + largeSize) / 2f;

		// Moves up to 10% of the medium size per medium item from mediums to larges, or back,
		// keeping the total. With target 300, large 266.67 and medium 183.33 (two of each), 36.67
		// moves, giving large 285 and medium 165.
		if (mediumCount > 0 && largeSize != targetLargeSize)
		{
			float delta = (targetLargeSize - largeSize) * (float) largeCount;
			float absDelta = Math.abs(delta);

			float percentChange = mediumSize * 0.1f;
			float maxChange = percentChange * (float) mediumCount;
			float appliedChange = Math.min(absDelta, maxChange);

			if (delta > 0)
			{
				mediumSize -= appliedChange / (float) mediumCount;
				largeSize += appliedChange / (float) largeCount;
			}
			else
			{
				mediumSize += appliedChange / (float) mediumCount;
				largeSize -= appliedChange / (float) largeCount;
			}
		}
	}

	public int getItemCount()
	{
		return smallCount + mediumCount + largeCount;
	}

	public final float getTotalLength()
	{
		return largeSize * (float) largeCount + mediumSize * (float) mediumCount + smallSize * (float) smallCount;
	}

	public final boolean isValid()
	{
		if (largeCount > 0 && smallCount > 0 && mediumCount > 0)
			return largeSize > mediumSize && mediumSize > smallSize;

		if (largeCount > 0 && smallCount > 0)
			return largeSize > smallSize;

		return true;
	}

	@NonNull
	@Override
	public String toString()
	{
		return "Arrangement [" +
			"priority=" + priority +
			", smallCount=" + smallCount +
			", smallSize=" + smallSize +
			", mediumCount=" + mediumCount +
			", mediumSize=" + mediumSize +
			", largeCount=" + largeCount +
			", largeSize=" + largeSize +
			", cost=" + cost + ']';
	}
}
