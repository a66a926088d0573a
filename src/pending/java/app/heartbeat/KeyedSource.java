package app.heartbeat;

import nq0.e_2;

/**
 * Every method returns Object, so callers cast the result themselves.
 */
public interface KeyedSource {
    Object createPrimary(e_2 continuation);

    Object createSecondary(e_2 continuation);

    Object createTertiary(e_2 continuation);
}
