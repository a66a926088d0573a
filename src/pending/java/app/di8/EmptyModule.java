/*
 * Supplies a Koin module with no definitions. Both builders produce it and ignore any options.
 */
package app.di8;

import data.Options;


import kotlin.Unit;


/**
 * Module without any definitions.
 */
public abstract class EmptyModule {

    /**
     * Adds nothing to the module and only returns Unit, as the DSL lambda requires.
     */
    public static Unit configureEmpty(org.koin.core.module.Module moduleBuilder) {
        return Unit.INSTANCE;
    }

    public static final org.koin.core.module.Module buildModule() {
        return org.koin.dsl.ModuleDSLKt.module(false, moduleBuilder -> configureEmpty((org.koin.core.module.Module) moduleBuilder));
    }

    public static final org.koin.core.module.Module buildModuleWith(Options options) {
        return buildModule();
    }
}
