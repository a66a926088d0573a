package app.hilt;

import android.content.Context;

import app.entrypoint.EntryPointHost;

import c01.e_2;

import kotlin.Unit;

import java.util.List;

import app.value.c_2;

import p01.b_2;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

public abstract class CoreModule {
    public static final h01.a_2 coreModule = b_2.b(false, module -> defineCore((h01.a_2) module), 1, null);

    // Registers a single EntryPointHost backed by the scope's Context.
    public static Unit defineCore(h01.a_2 module) {
        // The factory lambda only forwards; the real construction is in provideEntryPointHost.
        Function2 factoryFunction = (scope, params) -> provideEntryPointHost((n01.a_2) scope, (j01.a_2) params);
        c_2 rootQualifier = l01.d_2.e.a();
        // Singleton kind, so one AppContextHolder is shared by every lookup of EntryPointHost.
        c01.d_2 kind = c01.d_2.Singleton;
        List list = jq0.v_2.m();
        c01.b_2 definition = new c01.b_2(rootQualifier, Reflection.getOrCreateKotlinClass(EntryPointHost.class), null, factoryFunction, kind, list);
        f01.f_2 instanceFactory = new f01.f_2(definition);
        module.g(instanceFactory);
        if (module.e()) {
            module.h(instanceFactory);
        }
        new e_2(module, instanceFactory);
        return Unit.INSTANCE;
    }

    /**
     * Needs a Context bound in the same graph; the lookup is by class with no qualifier.
     */
    public static final EntryPointHost provideEntryPointHost(n01.a_2 scope, j01.a_2 params) {
        return new AppContextHolder((Context) scope.b(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }

    public static final h01.a_2 getCoreModule() {
        return coreModule;
    }
}
