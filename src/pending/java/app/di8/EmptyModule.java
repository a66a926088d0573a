package app.di8;

import data.Options;

import module.ModuleBuilder;

import kotlin.Unit;

import dsl.ModuleFactory;

/**
 * Module without any definitions.
 */
public abstract class EmptyModule {

    /**
     * Registers nothing. DataModule includes this module, and that include adds no definitions.
     */
    public static Unit configureEmpty(ModuleBuilder moduleBuilder) {
        return Unit.INSTANCE;
    }

    public static final ModuleBuilder buildModule() {
        return ModuleFactory.createModule(false, moduleBuilder -> configureEmpty((ModuleBuilder) moduleBuilder), 1, null);
    }

    public static final ModuleBuilder buildModuleWith(Options options) {
        return buildModule();
    }
}
