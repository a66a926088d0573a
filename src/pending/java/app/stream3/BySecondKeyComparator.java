/*
 * Same null-first ordering as ByFirstKeyComparator, but on getSecondKey; arguments that are not
 * ChannelEntry objects throw ClassCastException.
 */
package app.stream3;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import net.talletra.ChannelEntry;

public final class BySecondKeyComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((ChannelEntry) a).getSecondKey(), ((ChannelEntry) b).getSecondKey());
    }
}
