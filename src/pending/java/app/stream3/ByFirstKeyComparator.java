/*
 * Orders ChannelEntry objects by getFirstKey using Kotlin's compareValues, which places null keys
 * before any non-null key.
 */
package app.stream3;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import net.talletra.ChannelEntry;

public final class ByFirstKeyComparator implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((ChannelEntry) a).getFirstKey(),
                ((ChannelEntry) b).getFirstKey());
    }
}
