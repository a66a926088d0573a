package account.request;

import app.entrypoint.EntryPointHost;
import app.remote.RemoteRequestSender;

import c01.e_2;

import kotlin.Unit;

import java.util.List;
import java.util.Objects;

import jq0.v_2;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

public abstract class AccountServiceModule {
    public static final h01.a_2 module = p01.b_2.b(false, moduleBuilder -> defineModule((h01.a_2) moduleBuilder), 1, null);

    // Registers the request sender as a factory definition in the root scope
    public static Unit defineModule(h01.a_2 moduleBuilder) {
        Objects.requireNonNull(moduleBuilder);
        Function2 function2 = (scopeContext, parametersHolder) -> provideRequestSender((n01.a_2) scopeContext, (j01.a_2) parametersHolder);
        k01.c_2 qualifier = l01.d_2.e.a();
        c01.d_2 kind = c01.d_2.Factory;
        List secondaryTypes = v_2.m();
        c01.b_2 definition = new c01.b_2(qualifier, Reflection.getOrCreateKotlinClass(RemoteRequestSender.class), null, function2, kind, secondaryTypes);
        f01.a_2 instanceFactory = new f01.a_2(definition);
        moduleBuilder.g(instanceFactory);
        new e_2(moduleBuilder, instanceFactory);
        return Unit.INSTANCE;
    }

    public static final RemoteRequestSender provideRequestSender(n01.a_2 scopeContext, j01.a_2 parametersHolder) {
        Objects.requireNonNull(scopeContext);
        Objects.requireNonNull(parametersHolder);
        // Each resolution creates a new sender bound to the scope that resolved it.
        return new RequestSender(scopeContext);
    }

    /**
     * Alias of resolveAccountService; RequestSender reaches it on every send.
     */
    public static final CacheEntryPoint getAccountService(n01.a_2 scopeContext) {
        return resolveAccountService(scopeContext);
    }

    public static final h01.a_2 getModule() {
        return module;
    }

    public static final CacheEntryPoint resolveAccountService(n01.a_2 scopeContext) {
        // Nothing is cached here, and both casts fail with ClassCastException if another type
        // comes back.
        return (CacheEntryPoint) ((EntryPointHost) scopeContext.b(Reflection.getOrCreateKotlinClass(EntryPointHost.class), null, null)).getEntryPoint(Reflection.getOrCreateKotlinClass(CacheEntryPoint.class));
    }
}
