package app.di8;

import defaults.DefaultProvider;

import h01.a_2;

import kotlin.Unit;

import p01.b_2;

public abstract class DefaultModule {
    public static final a_2 buildDefaultModule() {
        return b_2.b(false, (builder) -> declareEmptyModule((a_2) builder), 1, null);
    }

    /**
     * The provider argument is not used.
     */
    public static final a_2 createDefaultModule(DefaultProvider provider) {
        return buildDefaultModule();
    }

    /**
     * Declares no entries, so the module stays empty.
     */
    public static Unit declareEmptyModule(a_2 module) {
        return Unit.INSTANCE;
    }
}
