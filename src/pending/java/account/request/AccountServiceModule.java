/*
 * Builds a Koin module whose one definition supplies RemoteRequestSender instances, by wrapping
 * provideRequestSender in a factory definition that defineModule registers. Each RequestSender
 * keeps the scope that resolved it. On every send it calls back through getAccountService, which
 * asks that scope for the EntryPointHost and has it resolve a CacheEntryPoint, whose request
 * client runs the request.
 */
package account.request;

import app.entrypoint.EntryPointHost;
import app.remote.RemoteRequestSender;

import org.koin.core.definition.KoinDefinition;

import kotlin.Unit;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

public abstract class AccountServiceModule {
    /**
     * The module is built once, when the class initializes; the false flag is Koin's
     * createdAtStart, so nothing is instantiated eagerly.
     */
    public static final org.koin.core.module.Module module = org.koin.dsl.ModuleDSLKt.module(false, moduleBuilder -> defineModule((org.koin.core.module.Module) moduleBuilder));

    // Registers the request sender as a factory definition in the root scope
    public static Unit defineModule(org.koin.core.module.Module moduleBuilder) {
        Objects.requireNonNull(moduleBuilder);
        Function2 function2 = (scopeContext, parametersHolder) -> provideRequestSender((org.koin.core.scope.Scope) scopeContext, (org.koin.core.parameter.ParametersHolder) parametersHolder);
        org.koin.core.qualifier.StringQualifier qualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        org.koin.core.definition.Kind kind = org.koin.core.definition.Kind.Factory;
        List secondaryTypes = CollectionsKt.emptyList();
        // The null is the definition qualifier, so RemoteRequestSender is bound unnamed in the
        // root scope; with no secondary types, lookups by RequestSender itself do not match.
        org.koin.core.definition.BeanDefinition definition = new org.koin.core.definition.BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(RemoteRequestSender.class), null, function2, kind, secondaryTypes);
        org.koin.core.instance.FactoryInstanceFactory instanceFactory = new org.koin.core.instance.FactoryInstanceFactory(definition);
        // Without this indexing step the definition is never found when RemoteRequestSender is
        // resolved.
        moduleBuilder.indexPrimaryType(instanceFactory);
        // The KoinDefinition wrapper is not kept, since registration already took place above.
        new KoinDefinition(moduleBuilder, instanceFactory);
        return Unit.INSTANCE;
    }

    public static final RemoteRequestSender provideRequestSender(org.koin.core.scope.Scope scopeContext, org.koin.core.parameter.ParametersHolder parametersHolder) {
        Objects.requireNonNull(scopeContext);
        Objects.requireNonNull(parametersHolder);
        // Each resolution creates a new sender bound to the scope that resolved it.
        return new RequestSender(scopeContext);
    }

    /**
     * Alias of resolveAccountService; RequestSender reaches it on every send.
     */
    public static final CacheEntryPoint getAccountService(org.koin.core.scope.Scope scopeContext) {
        return resolveAccountService(scopeContext);
    }

    public static final org.koin.core.module.Module getModule() {
        return module;
    }

    public static final CacheEntryPoint resolveAccountService(org.koin.core.scope.Scope scopeContext) {
        // Nothing is cached here, and both casts fail with ClassCastException if another type
        // comes back.
        return (CacheEntryPoint) ((EntryPointHost) scopeContext.get(Reflection.getOrCreateKotlinClass(EntryPointHost.class), null, null)).resolve(Reflection.getOrCreateKotlinClass(CacheEntryPoint.class));
    }
}
