/*
 * Builds a Koin module with one root-scoped singleton of EntryPointHost: an AppContextHolder
 * around the Context that Koin already holds. The definition is spelled out the way the Koin
 * single block registers one: a BeanDefinition, wrapped in a SingleInstanceFactory and indexed by
 * its type. Other Koin modules, such as PersistenceModule, fetch EntryPointHost from it to reach
 * Hilt entry points.
 */
package app.hilt;

import android.content.Context;

import app.entrypoint.EntryPointHost;

import org.koin.core.definition.KoinDefinition;

import kotlin.Unit;

import java.util.List;

import org.koin.core.qualifier.StringQualifier;

import org.koin.dsl.ModuleDSLKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

public abstract class CoreModule {
    /**
     * createdAtStart is false, so the holder is built on its first lookup rather than when Koin
     * starts.
     */
    public static final org.koin.core.module.Module coreModule = ModuleDSLKt.module(false, module -> defineCore(module));

    // Registers a single EntryPointHost backed by the scope's Context.
    public static Unit defineCore(org.koin.core.module.Module module) {
        Function2 factoryFunction = (scope, params) -> provideEntryPointHost((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) params);
        StringQualifier rootQualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        org.koin.core.definition.Kind kind = org.koin.core.definition.Kind.Singleton;
        List list = kotlin.collections.CollectionsKt.emptyList();
        // With a null qualifier and no secondary types, lookups find this definition by the
        // EntryPointHost type alone.
        org.koin.core.definition.BeanDefinition definition = new org.koin.core.definition.BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(EntryPointHost.class), null, factoryFunction, kind, list);
        org.koin.core.instance.SingleInstanceFactory instanceFactory = new org.koin.core.instance.SingleInstanceFactory(definition);
        module.indexPrimaryType(instanceFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(instanceFactory);
        }
        new KoinDefinition(module, instanceFactory);
        return Unit.INSTANCE;
    }

    public static final EntryPointHost provideEntryPointHost(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder params) {
        // Needs an unqualified Context definition in the same container; if there is none, Koin
        // throws when the singleton is first built.
        return new AppContextHolder((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }

    public static final org.koin.core.module.Module getCoreModule() {
        return coreModule;
    }
}
