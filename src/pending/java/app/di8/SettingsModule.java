package app.di8;

import h01.a_2;

import kotlin.Unit;

import p01.b_2;

import providers.ConfigInput;
import app.di.modules.SetMerger;

import app.di11.TermsModule;

public abstract class SettingsModule {
    public static Unit configure(a_2 builder) {
        // Adds the feature config module and the terms module. Each is built from a fresh
        // SetMerger or TermsModule on every configure call.
        builder.f(FeatureConfigModuleKt.createFeatureConfigModuleWith(new SetMerger()), TermsModuleDefinitions.moduleFor(new TermsModule()));
        return Unit.INSTANCE;
    }

    public static final a_2 createModule() {
        return b_2.b(false, module -> configure((a_2) module), 1, null);
    }

    public static final a_2 moduleFor(ConfigInput config) {
        return createModule();
    }
}
