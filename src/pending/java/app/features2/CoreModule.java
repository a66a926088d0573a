package app.features2;

import app.di.module.ServiceModule;
import app.di4.KoinSetup;
import app.di4.ModuleDefinitions;
import app.di4.TermsModule;
import app.session5.SessionModule;

import di.enrollment.AccountDiModuleKt;
import di.enrollment.EnrollmentModule;

import kotlin.Unit;

import injection.wiring.AppModule;

import p01.b_2;

/**
 * Container for the dependency injection module responsible for including the various modules
 * required for the application's core functionality.
 *
 */
public abstract class CoreModule {
    /**
     * Built once when the class loads; installModules includes the feature, account, session,
     * enrollment, definition, terms, service, KoinSetup and app modules.
     */
    public static final h01.a_2 module = b_2.b(false, moduleBuilder -> installModules((h01.a_2) moduleBuilder), 1, null);

    public static Unit installModules(h01.a_2 moduleBuilder) {
        // Each module is included through its shared static instance, so the same objects are
        // reused every time this module is built.
        moduleBuilder.f(new h01.a_2[]{FeatureModule.getModule(), AccountDiModuleKt.getAccountModule(), SessionModule.getModule(), EnrollmentModule.getModule(), ModuleDefinitions.getModule(), TermsModule.getModule(), ServiceModule.getModule(), KoinSetup.getKoinModule(), AppModule.getModule()});
        return Unit.INSTANCE;
    }

    public static final h01.a_2 getModule() {
        return module;
    }
}
