/*
 * Holds the Koin modules to load, either the list passed in or a default list of four modules.
 */
package app.di.modules;

import app.di8.AppModule;
import app.di8.SettingsModule;

import kotlin.Unit;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ProvidersConfig {
    public final List<org.koin.core.module.Module> modules;

    // Bit 0 of the mask selects the default module list instead of the given one.
    public ProvidersConfig(List list, int defaultsMask, kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
        // With defaultsMask 1 the list argument is ignored, and the defaults are the app module
        // and the settings module built with no-op option blocks, plus the app and business
        // modules. With mask 0 the given list is kept as is.
        this((defaultsMask & 1) != 0 ? CollectionsKt.listOf(new org.koin.core.module.Module[]{AppModule.buildModuleWith(options -> Unit.INSTANCE), AppModules.getAppModule(), SettingsModule.moduleFor(options -> Unit.INSTANCE), AppModules.getBusinessModule()}) : list);
    }

    public final List<org.koin.core.module.Module> getModules() {
        return this.modules;
    }

    public ProvidersConfig(List<org.koin.core.module.Module> modules) {
        this.modules = modules;
    }
}
