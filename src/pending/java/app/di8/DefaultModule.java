/*
 * Builds a Koin module whose declaration lambda registers nothing, so loading it adds no
 * definitions; both public factory methods return such a freshly built module.
 */
package app.di8;

import defaults.DefaultProvider;

import org.koin.core.module.Module;

import kotlin.Unit;

import org.koin.dsl.ModuleDSLKt;

public abstract class DefaultModule {
    public static final Module buildDefaultModule() {
        return ModuleDSLKt.module(false, (builder) -> declareEmptyModule((Module) builder));
    }

    public static final Module createDefaultModule(DefaultProvider provider) {
        return buildDefaultModule();
    }

    public static Unit declareEmptyModule(Module module) {
        return Unit.INSTANCE;
    }
}
