/*
 * Negates a non-null Boolean; used as a filter predicate it passes only false values, which
 * ProtectHubRegistrationFragment uses to react to a status turning false.
 */
package app.activation5;

import functional2.ValuePredicate;

public final class ProtectHubNegationPredicate implements ValuePredicate {
    public static final ProtectHubNegationPredicate INSTANCE = new ProtectHubNegationPredicate();

    public final boolean negate(Boolean bool) {
        bool.getClass();
        return !bool.booleanValue();
    }

    @Override
    public boolean test(Object obj) {
        return negate((Boolean) obj);
    }
}
