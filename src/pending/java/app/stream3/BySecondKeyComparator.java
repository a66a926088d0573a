package app.stream3;

import app.comparison.ComparatorUtils;

import java.util.Comparator;

import net.talletra.ChannelEntry;

/**
 * Orders entries by second key, with null keys first.
 */
public final class BySecondKeyComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparatorUtils.compareNullsFirst(((ChannelEntry) a).getSecondKey(), ((ChannelEntry) b).getSecondKey());
    }
}
