package app.stream3;

import app.comparison.ComparatorUtils;

import java.util.Comparator;

import net.talletra.ChannelEntry;

/**
 * Orders entries by first key, with null keys placed before others.
 */
public final class ByFirstKeyComparator implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        return ComparatorUtils.compareNullsFirst(((ChannelEntry) a).getFirstKey(),
                ((ChannelEntry) b).getFirstKey());
    }
}
