/*
 * Pair function that drops every ChannelEntry whose first key appears in an exclusion list. The
 * entries that remain keep their original order in a new list.
 */
package app.stream3;

import functional2.PairFunction;

import java.util.ArrayList;
import java.util.List;

import net.talletra.ChannelEntry;

public final class ExcludeFilter implements PairFunction {

    public static final ExcludeFilter INSTANCE = new ExcludeFilter();

    @SuppressWarnings("unchecked")
    @Override
    public Object apply(Object v1, Object v2) {
        return exclude((List) v1, (List) v2);
    }

    public final List exclude(List values, List exclusions) {

        List result = new ArrayList<>();

        for(Object value : values) {
            ChannelEntry listItem = (ChannelEntry) value;
            Object key = listItem.getFirstKey();

            // Membership uses List.contains, so keys match by equals and each check scans the
            // exclusions linearly; an empty exclusion list keeps every entry.
            if(!exclusions.contains(key)) {
                result.add(value);
            }
        }
        return result;
    }
}
