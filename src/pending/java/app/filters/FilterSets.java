/*
 * Keeps one shared default SubscriptionState, built from five empty maps and a false flag. It
 * merges two states by adding first, then second, to a new SubscriptionStateBuilder.
 */
package app.filters;

import collections.Maps;

public abstract class FilterSets {
    public static final SubscriptionState defaultSet = new DefaultSubscriptionState(
            Maps.empty(),
            Maps.empty(),
            Maps.empty(),
            Maps.empty(),
            Maps.empty(),
            false);

    /**
     * Returns the same defaultSet object on every call.
     */
    public static final SubscriptionState getDefaultSet() {
        return defaultSet;
    }

    public static final SubscriptionState union(SubscriptionState first, SubscriptionState second) {
        SubscriptionStateBuilder builder = new SubscriptionStateBuilder();
        builder.add(first);
        builder.add(second);
        return builder.build();
    }
}
