package app.di4;

import app.broadcast.EventSource;
import entrypoint.EntryPointHost;

import java.util.List;

public abstract class KoinSetup {
    /**
     * Created once at class initialisation. getKoinModule always returns this same instance.
     */
    public static final h01.a_2 koinModule = p01.b_2.b(false, module -> configure((h01.a_2) module), 1, null);

    public static kotlin.Unit configure(h01.a_2 module) {
        // Registers an EventSource definition with kind Factory and no secondary types. Resolution
        // goes through createEventSource.
        kotlin.jvm.functions.Function2 eventSourceResolver = (scope, params) -> createEventSource((n01.a_2) scope, (j01.a_2) params);
        k01.c_2 scopeQualifier = l01.d_2.e.a();
        c01.d_2 kind = c01.d_2.Factory;
        List secondaryTypes = jq0.v_2.m();
        c01.b_2 beanDefinition = new c01.b_2(
            scopeQualifier,
            kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EventSource.class),
            null,
            eventSourceResolver,
            kind,
            secondaryTypes
        );
        f01.a_2 instanceFactory = new f01.a_2(beanDefinition);
        module.g(instanceFactory);
        new c01.e_2(module, instanceFactory);

        return kotlin.Unit.INSTANCE;
    }

    /**
     * Looks up the EntryPointHost in the given scope and returns the account store of its
     * AccountEntryPoint. The params are not used.
     */
    public static final EventSource createEventSource(n01.a_2 scope, j01.a_2 params) {
        return resolveService(scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EntryPointHost.class), null, null)).getAccountStore();
    }

    public static final h01.a_2 getKoinModule() {
        return koinModule;
    }

    /**
     * The cast throws ClassCastException if the host returns an entry point of a different type.
     */
    public static final AccountEntryPoint resolveService(EntryPointHost host) {
        return (AccountEntryPoint) host.getEntryPoint(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AccountEntryPoint.class));
    }
}
