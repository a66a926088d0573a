/*
 * Builds a module that registers nothing itself. It only includes two others: the feature config
 * module, made with a new SetMerger, and the terms module, made from a new TermsModule. Both are
 * built fresh each time configure runs.
 */
package app.di8;

import org.koin.core.module.Module;

import kotlin.Unit;

import org.koin.dsl.ModuleDSLKt;

import providers.ConfigInput;
import app.di.modules.SetMerger;

import app.di11.TermsModule;

public abstract class SettingsModule {
    public static Unit configure(Module builder) {
        builder.includes(FeatureConfigModuleKt.createFeatureConfigModuleWith(new SetMerger()), TermsModuleDefinitions.moduleFor(new TermsModule()));
        return Unit.INSTANCE;
    }

    public static final Module createModule() {
        return ModuleDSLKt.module(false, module -> configure((Module) module));
    }

    public static final Module moduleFor(ConfigInput config) {
        return createModule();
    }
}
