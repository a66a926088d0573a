/*
 * Provides a null-tolerant emptiness check, plus helpers that join lists or split one into
 * fixed-size chunks in new LinkedLists.
 */
package com.quanorix.commontools.common;

import java.util.LinkedList;
import java.util.List;

public class Lists {
    public static boolean isNullOrEmpty(List list) {
        return list == null || list.size() == 0;
    }

	public static <T> List<T> join(final List<T>... lists) {
		final List<T> joined = new LinkedList<T>();
		for (final List<T> list : lists) {
			joined.addAll(list);
		}
		return joined;
	}

	/**
	 * Chunks fill in order and the last may be short: five elements with size 2 give
	 * [a,b],[c,d],[e]; with size 0 or less, everything lands in one final chunk.
	 */
	public static <T> List<List<T>> partition(final List<T> list, final int subsequnceSize) {
		final List<List<T>> partitions = new LinkedList<List<T>>();
		List<T> subsequnce = new LinkedList<T>();
		for (final T element : list) {
			subsequnce.add(element);
			if (subsequnce.size() == subsequnceSize) {
				partitions.add(subsequnce);
				subsequnce = new LinkedList<T>();
			}
		}
		if (subsequnce.size() > 0) {
			partitions.add(subsequnce);
		}
		return partitions;
	}
}
