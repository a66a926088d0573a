/*
 * Registers a Koin factory binding for Processor whose instances come from a
 * RemoteConfigEntryPoint looked up through an EntryPointHost. Loading the class builds the module
 * once through defineModule, and getModule hands out that shared instance. Each Processor request
 * runs resolveService, which fetches the host from the requesting scope, resolves the entry point
 * from it and returns its remote config.
 */
package app.di4;

import app.entrypoint.EntryPointHost;
import java.util.List;
import nl.Processor;

public abstract class ModuleDefinitions {

    // Builder call in its default-argument form (mask 1, no marker).
    public static final org.koin.core.module.Module module = org.koin.dsl.ModuleDSLKt.module(false, module -> defineModule(module));

    public static kotlin.Unit defineModule(org.koin.core.module.Module module) {
        // Koin invokes this definition callback each time Processor is resolved; it forwards the
        // scope and parameters to resolveService.
        final kotlin.jvm.functions.Function2 remoteConfig = (scope, paramsHolder) -> resolveService((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) paramsHolder);

        final org.koin.core.qualifier.StringQualifier qualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        // Kind.Factory together with FactoryInstanceFactory means no instance is cached, so every
        // request for Processor calls the definition again.
        final org.koin.core.definition.Kind kind = org.koin.core.definition.Kind.Factory;
        final List secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
        // The null argument is the qualifier, so Processor is bound unqualified; the root-scope
        // qualifier makes it a root-level definition.
        final org.koin.core.definition.BeanDefinition instance = new org.koin.core.definition.BeanDefinition(qualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Processor.class), null, remoteConfig, kind, secondaryTypes);
        final org.koin.core.instance.FactoryInstanceFactory factory = new org.koin.core.instance.FactoryInstanceFactory(
                instance
        );

        // Indexing by primary type is what lets a lookup of Processor find this factory; without
        // it the definition would exist but never be resolved.
        module.indexPrimaryType(factory);
        new org.koin.core.definition.KoinDefinition(module, factory);

        return kotlin.Unit.INSTANCE;
    }

    public static Processor resolveService(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
        final EntryPointHost entryPointHost = (EntryPointHost) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EntryPointHost.class), null, null);
        final RemoteConfigEntryPoint companion = ModuleDefinitions.extractEntryPoint(entryPointHost);
        return companion.getRemoteConfig();
    }

    public static RemoteConfigEntryPoint extractEntryPoint(EntryPointHost entryPointHost) {
        return (RemoteConfigEntryPoint) entryPointHost.resolve(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RemoteConfigEntryPoint.class));
    }

    public static org.koin.core.module.Module getModule() {
        return module;
    }
}
