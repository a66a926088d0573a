package app.di4;

import variantapi.Provider;

/**
 * Represents No-Op implementation of {@link Provider}.
 */
public final class NoOpProvider implements Provider {
    /**
     * One shared instance; the class declares no members of its own.
     */
    public static final NoOpProvider INSTANCE = new NoOpProvider();
}
