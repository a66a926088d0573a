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
    public static final h01.a_2 APP_MODULE;
    public static final h01.a_2 BUSINESS_MODULE;

    public static final h01.a_2 getAppModule() {
        return APP_MODULE;
    }

    public static final h01.a_2 getBusinessModule() {
        return BUSINESS_MODULE;
    }

    static {
        // Both are built once, when the class loads, so the getters always return the same
        // instances.
        APP_MODULE = p01.b_2.b(false, module -> buildAppModule((h01.a_2) module), 1, null);
        BUSINESS_MODULE = p01.b_2.b(false, module -> buildBusinessModule((h01.a_2) module), 1, null);
    }

    /**
     * Adds the listed modules to the module passed in. AppModules calls this while the class
     * loads.
     */
    public static Unit buildBusinessModule(h01.a_2 module) {
        module.f(RequestLoggerModule.getModule(), AccountServiceModule.getModule(), ServiceModuleKt.getModule(), ModuleGroupA.getModule(), ConsentKoinModule.getConsentModule(), ConsentAnalyticsModule.getModule());
        return Unit.INSTANCE;
    }

    public static Unit buildAppModule(h01.a_2 module) {
        module.f(ModuleGroupB.getModule(), CoreModule.getModule(), NotificationsModule.getModule());
        return Unit.INSTANCE;
    }
}
