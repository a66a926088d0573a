/*
 * Builds the root Koin module by including fourteen feature modules, each created by its own
 * factory method from a newly constructed options object. buildModule hands registerAll to the
 * Koin module DSL, and buildModuleWith delegates to buildModule, so both entry points produce the
 * same module.
 */
package app.di8;

import data.Providers;

import app.config4.ConfigModule;

import app.analytics.di.NotificationsProvider;

import app.AppOptions;
import app.di.modules.ConfigProvider;

import app.di5.ResolverProvider;

import di.providers.SourceModule;


import kotlin.Unit;

import license.LicenseOptions;

import sync.SyncOptions;

import featureconfig.FeatureSettings;

import repository.RepositoryOptions;

import account.AccountConfig;

import auth.AuthOptions;

import tools.ToolsOptions;

import core.CoreConfig;


/**
 * Root module that includes all feature modules of the app.
 */
public abstract class AppModule {

    /**
     * Runs as the body of the Koin module lambda. The child modules are attached to this module's
     * include list and load together with it when the application loads the root module.
     */
    public static Unit registerAll(org.koin.core.module.Module moduleBuilder) {
        org.koin.core.module.Module theScope = moduleBuilder;
        theScope.includes(
                RouterModule.moduleFor(new ConfigProvider()),
                AboutLibrariesModule.provideModule(new ConfigModule()),
                NotificationModule.createNotificationModule(new NotificationsProvider()),
                CoreModule.createCoreModuleWith(new CoreConfig()),
                AppStateMigrationModule.provideModule(new SourceModule()),
                UniversalFeatureModule.moduleFor(new FeatureSettings()),
                LicenseModule.createLicenseModuleWith(new LicenseOptions()),
                AuthModule.buildModuleWith(new AuthOptions()),
                DataModule.buildModuleWith(new Providers()),
                SyncModule.moduleFor(new SyncOptions()),
                RepositoryModule.buildModuleWith(new RepositoryOptions()),
                ProviderModule2.moduleFor(new ResolverProvider()),
                AccountModule.createRootModule(new AccountConfig()),
                ToolsModule.provideModule(new ToolsOptions())
        );
        // Returns Unit because the Kotlin module DSL expects a Function1 whose result is Unit.
        return Unit.INSTANCE;
    }

    public static final org.koin.core.module.Module buildModule() {
        // Passing false as createdAtStart means singletons defined directly in this module are not
        // marked for eager creation.
        return org.koin.dsl.ModuleDSLKt.module(false, moduleBuilder -> registerAll((org.koin.core.module.Module) moduleBuilder));
    }

    /**
     * appOptions is never read, so the result is the same as buildModule().
     */
    public static final org.koin.core.module.Module buildModuleWith(AppOptions appOptions) {
        return buildModule();
    }
}
