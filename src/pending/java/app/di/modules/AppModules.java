/*
 * Assembles two Koin modules when the class loads, each from a fixed set of other feature modules,
 * and exposes them through static getters. The static initializer passes each builder method as
 * the definition lambda of module(false, ...), and each builder hands its module list to f on the
 * new module.
 */
package app.di.modules;

import account.request.AccountServiceModule;
import account.request.RequestLoggerModule;
import app.analytics.di.NotificationsModule;
import app.consent3.ConsentAnalyticsModule;
import app.di2.ServiceModuleKt;
import app.features2.CoreModule;
import consent.di.ConsentKoinModule;
import kotlin.Unit;
import modulegroupa.ModuleGroupA;
import modulegroupb.ModuleGroupB;

public abstract class AppModules {
    /**
     * Assigned only in the static initializer below, so it is non-null once the class is
     * initialized.
     */
    public static final org.koin.core.module.Module APP_MODULE;
    public static final org.koin.core.module.Module BUSINESS_MODULE;

    public static final org.koin.core.module.Module getAppModule() {
        return APP_MODULE;
    }

    public static final org.koin.core.module.Module getBusinessModule() {
        return BUSINESS_MODULE;
    }

    static {
        // Both are built once, when the class loads, so the getters always return the same
        // instances.
        APP_MODULE = org.koin.dsl.ModuleDSLKt.module(false, module -> buildAppModule((org.koin.core.module.Module) module));
        // The builder's Unit result is what the Kotlin definition lambda must return.
        BUSINESS_MODULE = org.koin.dsl.ModuleDSLKt.module(false, module -> buildBusinessModule((org.koin.core.module.Module) module));
    }

    /**
     * Adds the listed modules to the module passed in. AppModules calls this while the class
     * loads.
     */
    public static Unit buildBusinessModule(org.koin.core.module.Module module) {
        module.f(RequestLoggerModule.getModule(), AccountServiceModule.getModule(), ServiceModuleKt.getModule(), ModuleGroupA.getModule(), ConsentKoinModule.getConsentModule(), ConsentAnalyticsModule.getModule());
        return Unit.INSTANCE;
    }

    public static Unit buildAppModule(org.koin.core.module.Module module) {
        // Three modules, none of which also appears in the business module's list of six.
        module.f(ModuleGroupB.getModule(), CoreModule.getModule(), NotificationsModule.getModule());
        return Unit.INSTANCE;
    }
}
