/*
 * Registers the remote configuration beans and includes ConsentModule and ClientModule, whose
 * RemoteConfigSource binding feeds SharedResultStore. SharedResultStore is the only singleton
 * here. Holder, ConfigLoader, ConfigSource, FeatureSync and RemoteConfigSync are factories, and
 * most of them reach the one shared store. Pipeline, FeatureBuilder and Resolver are looked up but
 * not declared in this module, so other modules loaded in the same application must register them
 * before the beans that need them are requested.
 */
package app.di8;


import kotlin.Unit;

import remoteconfig.ConfigLoader;
import app.config2.ConfigSource;
import remoteconfig.FeatureSync;
import app.config2.RemoteConfigSource;
import app.config2.RemoteConfigSync;
import app.config2.SharedResultStore;

import consent.ConsentConfig;

import holder.Holder;


import repository.ClientConfig;
import repository.RepositoryOptions;

import org.koin.core.registry.ScopeRegistry;


import org.koin.core.parameter.ParametersHolder;


import org.koin.core.definition.BeanDefinition;

import pipeline.Pipeline;

import resolver.Resolver;

import app.settings4.ConfigHolder;

import app.licensing.logging.Logger2;

import app.feature.ActivationListener;
import app.feature.FeatureBuilder;
import app.feature.StateSource;


import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

/**
 * Module that wires the remote configuration and feature sync beans.
 */
public abstract class RepositoryModule {

    public static Unit registerDefinitions(org.koin.core.module.Module moduleBuilder) {
        org.koin.core.module.Module theScope = moduleBuilder;
        // createSyncSession's RemoteConfigSource lookup needs ClientModule. Including ClientModule
        // here means that loading this module brings that definition along.
        theScope.includes(ConsentModule.createConsentModuleFor(new ConsentConfig()), ClientModule.buildModuleWith(new ClientConfig()));
        Function2 factory = (scope, parameters) -> createSyncStore((org.koin.core.scope.Scope) scope, (ParametersHolder) parameters);
        // Holder is a factory exposed as ConfigHolder. Each request builds a Holder around a newly
        // resolved ConfigSource.
        org.koin.core.instance.FactoryInstanceFactory instanceFactory = new org.koin.core.instance.FactoryInstanceFactory(new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(Holder.class),
                null,
                factory,
                org.koin.core.definition.Kind.Factory,
                kotlin.collections.CollectionsKt.emptyList()
        ));
        theScope.indexPrimaryType(instanceFactory);
        org.koin.dsl.DefinitionBindingKt.bind(new org.koin.core.definition.KoinDefinition(theScope, instanceFactory), Reflection.getOrCreateKotlinClass(ConfigHolder.class));
        Function2 factory2 = (scope, parameters) -> createSyncService((org.koin.core.scope.Scope) scope, (ParametersHolder) parameters);
        // ConfigLoader is a factory that can be reached only by its own type, because no secondary
        // type is bound.
        org.koin.core.instance.FactoryInstanceFactory instanceFactory2 = new org.koin.core.instance.FactoryInstanceFactory(new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(ConfigLoader.class),
                null,
                factory2,
                org.koin.core.definition.Kind.Factory,
                kotlin.collections.CollectionsKt.emptyList()
        ));
        theScope.indexPrimaryType(instanceFactory2);
        // No secondary types are bound for this definition.
        new org.koin.core.definition.KoinDefinition(theScope, instanceFactory2);
        Function2 factory3 = (scope, parameters) -> createSyncRunner((org.koin.core.scope.Scope) scope, (ParametersHolder) parameters);
        // ConfigSource is a factory that is also reachable only under its own type. Holder depends
        // on it.
        org.koin.core.instance.FactoryInstanceFactory instanceFactory3 = new org.koin.core.instance.FactoryInstanceFactory(new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(ConfigSource.class),
                null,
                factory3,
                org.koin.core.definition.Kind.Factory,
                kotlin.collections.CollectionsKt.emptyList()
        ));
        theScope.indexPrimaryType(instanceFactory3);
        // Creates the definition without any bind call, so ConfigSource gets no extra lookup keys.
        new org.koin.core.definition.KoinDefinition(theScope, instanceFactory3);
        Function2 factory4 = (scope, parameters) -> createSyncSession((org.koin.core.scope.Scope) scope, (ParametersHolder) parameters);
        // SharedResultStore is a singleton. The store built on the first request is reused by
        // ConfigLoader, ConfigSource and RemoteConfigSync.
        org.koin.core.instance.SingleInstanceFactory singleInstanceFactory = new org.koin.core.instance.SingleInstanceFactory(new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(SharedResultStore.class),
                null,
                factory4,
                org.koin.core.definition.Kind.Singleton,
                kotlin.collections.CollectionsKt.emptyList()
        ));
        theScope.indexPrimaryType(singleInstanceFactory);
        // This branch is not taken for modules built by buildModule, because buildModule passes
        // createdAtStart false.
        if (theScope.get_createdAtStart()) {
            theScope.prepareForCreationAtStart(singleInstanceFactory);
        }
        new org.koin.core.definition.KoinDefinition(theScope, singleInstanceFactory);
        Function2 factory5 = (scope, parameters) -> createUploadScheduler((org.koin.core.scope.Scope) scope, (ParametersHolder) parameters);
        // FeatureSync is a factory exposed as StateSource, and it does not depend on
        // SharedResultStore.
        org.koin.core.instance.FactoryInstanceFactory instanceFactory4 = new org.koin.core.instance.FactoryInstanceFactory(new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(FeatureSync.class),
                null,
                factory5,
                org.koin.core.definition.Kind.Factory,
                kotlin.collections.CollectionsKt.emptyList()
        ));
        theScope.indexPrimaryType(instanceFactory4);
        org.koin.dsl.DefinitionBindingKt.bind(new org.koin.core.definition.KoinDefinition(theScope, instanceFactory4), Reflection.getOrCreateKotlinClass(StateSource.class));
        Function2 factory6 = (scope, parameters) -> createFetchClient((org.koin.core.scope.Scope) scope, (ParametersHolder) parameters);
        // RemoteConfigSync is a factory exposed as ActivationListener.
        org.koin.core.instance.FactoryInstanceFactory instanceFactory5 = new org.koin.core.instance.FactoryInstanceFactory(new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(RemoteConfigSync.class),
                null,
                factory6,
                org.koin.core.definition.Kind.Factory,
                kotlin.collections.CollectionsKt.emptyList()
        ));
        theScope.indexPrimaryType(instanceFactory5);
        org.koin.dsl.DefinitionBindingKt.bind(new org.koin.core.definition.KoinDefinition(theScope, instanceFactory5), Reflection.getOrCreateKotlinClass(ActivationListener.class));
        return Unit.INSTANCE;
    }

    /**
     * Trace for a ConfigHolder request: Holder needs ConfigSource, which is built new and needs
     * SharedResultStore and Logger2. On first use, SharedResultStore resolves RemoteConfigSource
     * through ClientModule's createClient, which itself resolves a Logger2. A second ConfigHolder
     * request gets a new Holder, ConfigSource and Logger2, but the same store.
     */
    public static final Holder createSyncStore(org.koin.core.scope.Scope scope, ParametersHolder $params) {
        return new Holder(
                (ConfigSource) scope.get(Reflection.getOrCreateKotlinClass(ConfigSource.class), null, null)
        );
    }

    /**
     * Takes the same dependencies as createSyncRunner but builds a different type under its own
     * definition.
     */
    public static final ConfigLoader createSyncService(org.koin.core.scope.Scope scope, ParametersHolder $params) {
        return new ConfigLoader(
                (SharedResultStore) scope.get(Reflection.getOrCreateKotlinClass(SharedResultStore.class), null, null),
                (Logger2) scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null)
        );
    }

    public static final ConfigSource createSyncRunner(org.koin.core.scope.Scope scope, ParametersHolder $params) {
        return new ConfigSource(
                (SharedResultStore) scope.get(Reflection.getOrCreateKotlinClass(SharedResultStore.class), null, null),
                (Logger2) scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null)
        );
    }

    /**
     * If the RemoteConfigSource or Pipeline lookup fails, no store is produced, and the error
     * reaches whichever bean asked for the store.
     */
    public static final SharedResultStore createSyncSession(org.koin.core.scope.Scope scope, ParametersHolder $params) {
        return new SharedResultStore(
                (RemoteConfigSource) scope.get(Reflection.getOrCreateKotlinClass(RemoteConfigSource.class), null, null),
                (Pipeline) scope.get(Reflection.getOrCreateKotlinClass(Pipeline.class), null, null)
        );
    }

    public static final FeatureSync createUploadScheduler(org.koin.core.scope.Scope scope, ParametersHolder $params) {
        // Example: each StateSource request constructs a new FeatureSync and repeats both the
        // FeatureBuilder and Pipeline lookups.
        return new FeatureSync(
                (FeatureBuilder) scope.get(Reflection.getOrCreateKotlinClass(FeatureBuilder.class), null, null),
                (Pipeline) scope.get(Reflection.getOrCreateKotlinClass(Pipeline.class), null, null)
        );
    }

    public static final RemoteConfigSync createFetchClient(org.koin.core.scope.Scope scope, ParametersHolder $params) {
        // Shares the singleton store with ConfigLoader and ConfigSource, and adds a Resolver taken
        // from the scope.
        return new RemoteConfigSync(
                (SharedResultStore) scope.get(Reflection.getOrCreateKotlinClass(SharedResultStore.class), null, null),
                (Resolver) scope.get(Reflection.getOrCreateKotlinClass(Resolver.class), null, null)
        );
    }

    public static final org.koin.core.module.Module buildModule() {
        return org.koin.dsl.ModuleDSLKt.module(false, moduleBuilder -> registerDefinitions((org.koin.core.module.Module) moduleBuilder));
    }

    /**
     * repositoryOptions is not read, so the module is the same as buildModule().
     */
    public static final org.koin.core.module.Module buildModuleWith(RepositoryOptions repositoryOptions) {
        return buildModule();
    }
}
