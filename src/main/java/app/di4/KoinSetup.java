/*
 * Builds a Koin module with one factory definition for EventSource. Whenever Koin resolves
 * EventSource, createEventSource looks up the EntryPointHost in the requesting scope, passes it to
 * resolveService to get an AccountEntryPoint, and returns that entry point's account store.
 */
package app.di4;

import app.broadcast.EventSource;
import app.entrypoint.EntryPointHost;

import java.util.List;

public abstract class KoinSetup {
    /**
     * Built once when the class loads. The false argument is the createdAtStart flag of Koin's
     * module DSL, and the lambda registers the definitions.
     */
    public static final org.koin.core.module.Module koinModule = org.koin.dsl.ModuleDSLKt.module(false, module -> configure(module));

    public static kotlin.Unit configure(org.koin.core.module.Module module) {
        kotlin.jvm.functions.Function2 eventSourceResolver = (scope, params) -> createEventSource((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) params);
        org.koin.core.qualifier.StringQualifier scopeQualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        // Factory kind: every request runs the resolver again instead of reusing one cached
        // EventSource.
        org.koin.core.definition.Kind kind = org.koin.core.definition.Kind.Factory;
        List secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition beanDefinition = new org.koin.core.definition.BeanDefinition(
            scopeQualifier,
            kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EventSource.class),
            null,
            eventSourceResolver,
            kind,
            secondaryTypes
        );
        org.koin.core.instance.FactoryInstanceFactory instanceFactory = new org.koin.core.instance.FactoryInstanceFactory(beanDefinition);
        // Registers the definition under EventSource's own type. With an empty secondary-type
        // list, only that exact type resolves to it.
        module.indexPrimaryType(instanceFactory);
        new org.koin.core.definition.KoinDefinition(module, instanceFactory);

        return kotlin.Unit.INSTANCE;
    }

    public static final EventSource createEventSource(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder params) {
        // Runs on each resolution. If no EntryPointHost is defined in Koin, scope.get throws and
        // no EventSource is built.
        return resolveService(scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EntryPointHost.class), null, null)).getAccountStore();
    }

    public static final org.koin.core.module.Module getKoinModule() {
        return koinModule;
    }

    public static final AccountEntryPoint resolveService(EntryPointHost host) {
        // The cast throws ClassCastException if the host resolves something that is not an
        // AccountEntryPoint.
        return (AccountEntryPoint) host.resolve(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AccountEntryPoint.class));
    }
}
