/*
 * Builds a single Koin module that only includes other modules: feature, account, session,
 * enrollment, definitions, terms, service, setup and app. The module is built once, when the class
 * loads, and getModule always returns that same instance.
 */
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

import org.koin.dsl.ModuleDSLKt;

/**
 * Container for the dependency injection module responsible for including the various modules
 * required for the application's core functionality.
 *
 */
public abstract class CoreModule {
    /**
     * The false argument is Koin's createdAtStart flag; the lambda fills the new module by calling
     * installModules on it.
     */
    public static final org.koin.core.module.Module module = ModuleDSLKt.module(false, moduleBuilder -> installModules((org.koin.core.module.Module) moduleBuilder));

    public static Unit installModules(org.koin.core.module.Module moduleBuilder) {
        // Every module listed here must be built before this call, since each getter's result is
        // taken as it stands.
        moduleBuilder.includes(new org.koin.core.module.Module[]{FeatureModule.getModule(), AccountDiModuleKt.getAccountModule(), SessionModule.getModule(), EnrollmentModule.getModule(), ModuleDefinitions.getModule(), TermsModule.getModule(), ServiceModule.getModule(), KoinSetup.getKoinModule(), AppModule.getModule()});
        return Unit.INSTANCE;
    }

    public static final org.koin.core.module.Module getModule() {
        return module;
    }
}
