package app.di8;

import app.instance.DirectInstanceFactory;
import app.instance.SingleInstanceFactory;

import kotlin.Unit;

import remoteconfig.ConfigLoader;
import app.config2.ConfigSource;
import remoteconfig.FeatureSync;
import app.config2.RemoteConfigSource;
import app.config2.RemoteConfigSync;
import app.config2.SharedResultStore;

import consent.ConsentConfig;

import holder.Holder;

import collections.EmptyLists;

import repository.ClientConfig;
import repository.RepositoryOptions;

import org.koin.core.registry.ScopeRegistry;

import scope.ScopeContext;

import org.koin.core.parameter.ParametersHolder;

import module.ModuleBuilder;

import org.koin.core.definition.BeanDefinition;
import definition.BeanKind;
import definition.BeanRegistrar;

import pipeline.Pipeline;

import resolver.Resolver;

import app.settings4.ConfigHolder;

import app.licensing.logging.Logger2;

import app.feature.ActivationListener;
import app.feature.FeatureBuilder;
import app.feature.StateSource;

import dsl.ModuleRegistry;
import dsl.ModuleFactory;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

/**
 * Module that wires the remote configuration and feature sync beans.
 */
public abstract class RepositoryModule {

    /**
     * Registers six definitions. Only SharedResultStore is a singleton kind, so it alone can go to
     * prepareForCreationAtStart.
     */
    public static Unit registerDefinitions(ModuleBuilder moduleBuilder) {
        ModuleBuilder theScope = moduleBuilder;
        // ClientModule supplies the RemoteConfigSource binding that createSyncSession resolves.
        theScope.includes(ConsentModule.createConsentModuleFor(new ConsentConfig()), ClientModule.buildModuleWith(new ClientConfig()));
        Function2 factory = (scope, parameters) -> createSyncStore((ScopeContext) scope, (ParametersHolder) parameters);
        DirectInstanceFactory instanceFactory = new DirectInstanceFactory(new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(Holder.class),
                null,
                factory,
                BeanKind.Factory,
                EmptyLists.emptyList()
        ));
        theScope.register(instanceFactory);
        // Holder is also reachable as ConfigHolder.
        ModuleRegistry.bind(new BeanRegistrar(theScope, instanceFactory), Reflection.getOrCreateKotlinClass(ConfigHolder.class));
        Function2 factory2 = (scope, parameters) -> createSyncService((ScopeContext) scope, (ParametersHolder) parameters);
        DirectInstanceFactory instanceFactory2 = new DirectInstanceFactory(new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(ConfigLoader.class),
                null,
                factory2,
                BeanKind.Factory,
                EmptyLists.emptyList()
        ));
        // ConfigLoader gets no secondary type and is found only by its own type.
        theScope.register(instanceFactory2);
        // No secondary types are bound for this definition.
        new BeanRegistrar(theScope, instanceFactory2);
        Function2 factory3 = (scope, parameters) -> createSyncRunner((ScopeContext) scope, (ParametersHolder) parameters);
        DirectInstanceFactory instanceFactory3 = new DirectInstanceFactory(new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(ConfigSource.class),
                null,
                factory3,
                BeanKind.Factory,
                EmptyLists.emptyList()
        ));
        theScope.register(instanceFactory3);
        // ConfigSource is registered without secondary types, and createSyncStore resolves it by
        // this type.
        new BeanRegistrar(theScope, instanceFactory3);
        Function2 factory4 = (scope, parameters) -> createSyncSession((ScopeContext) scope, (ParametersHolder) parameters);
        SingleInstanceFactory singleInstanceFactory = new SingleInstanceFactory(new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(SharedResultStore.class),
                null,
                factory4,
                BeanKind.Singleton,
                EmptyLists.emptyList()
        ));
        // Being a singleton, one SharedResultStore is handed to ConfigLoader, ConfigSource and
        // RemoteConfigSync.
        theScope.register(singleInstanceFactory);
        if (theScope.isCreatedAtStart()) {
            theScope.prepareForCreationAtStart(singleInstanceFactory);
        }
        new BeanRegistrar(theScope, singleInstanceFactory);
        Function2 factory5 = (scope, parameters) -> createUploadScheduler((ScopeContext) scope, (ParametersHolder) parameters);
        DirectInstanceFactory instanceFactory4 = new DirectInstanceFactory(new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(FeatureSync.class),
                null,
                factory5,
                BeanKind.Factory,
                EmptyLists.emptyList()
        ));
        theScope.register(instanceFactory4);
        // FeatureSync is also reachable as StateSource.
        ModuleRegistry.bind(new BeanRegistrar(theScope, instanceFactory4), Reflection.getOrCreateKotlinClass(StateSource.class));
        Function2 factory6 = (scope, parameters) -> createFetchClient((ScopeContext) scope, (ParametersHolder) parameters);
        DirectInstanceFactory instanceFactory5 = new DirectInstanceFactory(new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(RemoteConfigSync.class),
                null,
                factory6,
                BeanKind.Factory,
                EmptyLists.emptyList()
        ));
        theScope.register(instanceFactory5);
        // RemoteConfigSync is also reachable as ActivationListener.
        ModuleRegistry.bind(new BeanRegistrar(theScope, instanceFactory5), Reflection.getOrCreateKotlinClass(ActivationListener.class));
        return Unit.INSTANCE;
    }

    /**
     * ConfigSource is a factory kind, so each Holder is given a fresh ConfigSource.
     */
    public static final Holder createSyncStore(ScopeContext scope, ParametersHolder $params) {
        return new Holder(
                (ConfigSource) scope.get(Reflection.getOrCreateKotlinClass(ConfigSource.class), null, null)
        );
    }

    /**
     * Logger2 is defined in AuthModule, not here or in ClientModule. AuthModule must be loaded
     * alongside this module, as AppModule does.
     */
    public static final ConfigLoader createSyncService(ScopeContext scope, ParametersHolder $params) {
        return new ConfigLoader(
                (SharedResultStore) scope.get(Reflection.getOrCreateKotlinClass(SharedResultStore.class), null, null),
                (Logger2) scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null)
        );
    }

    public static final ConfigSource createSyncRunner(ScopeContext scope, ParametersHolder $params) {
        return new ConfigSource(
                (SharedResultStore) scope.get(Reflection.getOrCreateKotlinClass(SharedResultStore.class), null, null),
                (Logger2) scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null)
        );
    }

    /**
     * Pipeline is resolved here and again in createUploadScheduler.
     */
    public static final SharedResultStore createSyncSession(ScopeContext scope, ParametersHolder $params) {
        return new SharedResultStore(
                (RemoteConfigSource) scope.get(Reflection.getOrCreateKotlinClass(RemoteConfigSource.class), null, null),
                (Pipeline) scope.get(Reflection.getOrCreateKotlinClass(Pipeline.class), null, null)
        );
    }

    public static final FeatureSync createUploadScheduler(ScopeContext scope, ParametersHolder $params) {
        return new FeatureSync(
                (FeatureBuilder) scope.get(Reflection.getOrCreateKotlinClass(FeatureBuilder.class), null, null),
                (Pipeline) scope.get(Reflection.getOrCreateKotlinClass(Pipeline.class), null, null)
        );
    }

    public static final RemoteConfigSync createFetchClient(ScopeContext scope, ParametersHolder $params) {
        return new RemoteConfigSync(
                (SharedResultStore) scope.get(Reflection.getOrCreateKotlinClass(SharedResultStore.class), null, null),
                (Resolver) scope.get(Reflection.getOrCreateKotlinClass(Resolver.class), null, null)
        );
    }

    public static final ModuleBuilder buildModule() {
        return ModuleFactory.createModule(false, moduleBuilder -> registerDefinitions((ModuleBuilder) moduleBuilder), 1, null);
    }

    /**
     * The options argument is not read.
     */
    public static final ModuleBuilder buildModuleWith(RepositoryOptions repositoryOptions) {
        return buildModule();
    }
}
