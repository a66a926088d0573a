package app.di8;

import data.Options;
import data.Providers;

import kotlin.Unit;

import collections.EmptyLists;

import org.koin.core.registry.ScopeRegistry;

import scope.ScopeContext;

import org.koin.core.parameter.ParametersHolder;

import module.ModuleBuilder;

import org.koin.core.definition.BeanDefinition;
import definition.BeanKind;
import definition.BeanRegistrar;

import app.instance.DirectInstanceFactory;
import app.instance.SingleInstanceFactory;

import fetch.FetchDefaults;
import app.fetch.FetchService;
import fetch.FetchTracker;

import app.callback.Producer;

import transport.Transport;

import events.EventChannel;

import dsl.ModuleRegistry;
import dsl.ModuleFactory;

import kotlin.jvm.functions.Function2;

import retry.ApiClient;
import calls.CallDelegate;
import retry.ExponentialRetry;
import retry.RetryingCall;

import kotlin.jvm.internal.Reflection;

/**
 * Module that wires the producer, transport, event channel, fetch and call beans.
 */
public abstract class DataModule {

    /**
     * Registers seven definitions in the root scope. Singleton kinds also go to
     * prepareForCreationAtStart when the builder is created at start; factory kinds never do.
     */
    public static Unit registerDefinitions(ModuleBuilder moduleBuilder) {
        ModuleBuilder registerAll = moduleBuilder;
        // One Providers instance per registration, captured by the Producer, Transport and
        // EventChannel lambdas.
        Providers providers = new Providers();
        // EmptyModule registers nothing, so this include adds no definitions.
        registerAll.includes(EmptyModule.buildModuleWith(new Options()));
        // The lambda body runs only when the bean is resolved, not here. Lookups inside it may
        // therefore name types registered further down, such as EventChannel for Transport.
        Function2 factory = (scope, parameters) -> createSessionCache(providers, (ScopeContext) scope, (ParametersHolder) parameters);
        DirectInstanceFactory instanceFactory = new DirectInstanceFactory(new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(Producer.class),
                null,
                factory,
                BeanKind.Factory,
                EmptyLists.emptyList()
        ));
        registerAll.register(instanceFactory);
        ModuleRegistry.bind(new BeanRegistrar(registerAll, instanceFactory), Reflection.getOrCreateKotlinClass(Producer.class));
        Function2 factory2 = (scope, parameters) -> createTokenSource(providers, (ScopeContext) scope, (ParametersHolder) parameters);
        SingleInstanceFactory singleInstanceFactory = new SingleInstanceFactory(new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(Transport.class),
                null,
                factory2,
                BeanKind.Singleton,
                EmptyLists.emptyList()
        ));
        registerAll.register(singleInstanceFactory);
        if (registerAll.isCreatedAtStart()) {
            registerAll.prepareForCreationAtStart(singleInstanceFactory);
        }
        ModuleRegistry.bind(new BeanRegistrar(registerAll, singleInstanceFactory), Reflection.getOrCreateKotlinClass(Transport.class));
        Function2 factory3 = (scope, parameters) -> createEventBus(providers, (ScopeContext) scope, (ParametersHolder) parameters);
        SingleInstanceFactory singleInstanceFactory2 = new SingleInstanceFactory(new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(EventChannel.class),
                null,
                factory3,
                BeanKind.Singleton,
                EmptyLists.emptyList()
        ));
        registerAll.register(singleInstanceFactory2);
        if (registerAll.isCreatedAtStart()) {
            registerAll.prepareForCreationAtStart(singleInstanceFactory2);
        }
        ModuleRegistry.bind(new BeanRegistrar(registerAll, singleInstanceFactory2), Reflection.getOrCreateKotlinClass(EventChannel.class));
        // FetchService gets no secondary type, so only a request for FetchService itself finds
        // this singleton.
        Function2 factory4 = (scope, parameters) -> createCredentialsStore((ScopeContext) scope, (ParametersHolder) parameters);
        SingleInstanceFactory singleInstanceFactory3 = new SingleInstanceFactory(new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(FetchService.class),
                null,
                factory4,
                BeanKind.Singleton,
                EmptyLists.emptyList()
        ));
        registerAll.register(singleInstanceFactory3);
        if (registerAll.isCreatedAtStart()) {
            registerAll.prepareForCreationAtStart(singleInstanceFactory3);
        }
        // No secondary types are bound for this definition.
        new BeanRegistrar(registerAll, singleInstanceFactory3);
        Function2 factory5 = (scope, parameters) -> createDefaultPolicy((ScopeContext) scope, (ParametersHolder) parameters);
        DirectInstanceFactory instanceFactory2 = new DirectInstanceFactory(new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(FetchDefaults.class),
                null,
                factory5,
                BeanKind.Factory,
                EmptyLists.emptyList()
        ));
        registerAll.register(instanceFactory2);
        // FetchDefaults is also bound as FetchTracker. Within this module, that binding answers
        // the FetchTracker lookup in createCredentialsStore.
        ModuleRegistry.bind(new BeanRegistrar(registerAll, instanceFactory2), Reflection.getOrCreateKotlinClass(FetchTracker.class));
        Function2 factory6 = (scope, parameters) -> createCacheClient((ScopeContext) scope, (ParametersHolder) parameters);
        DirectInstanceFactory instanceFactory3 = new DirectInstanceFactory(new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(RetryingCall.class),
                null,
                factory6,
                BeanKind.Factory,
                EmptyLists.emptyList()
        ));
        registerAll.register(instanceFactory3);
        // RetryingCall is reachable under ApiClient as well as its own type.
        ModuleRegistry.bind(new BeanRegistrar(registerAll, instanceFactory3), Reflection.getOrCreateKotlinClass(ApiClient.class));
        Function2 factory7 = (scope, parameters) -> createPlainService((ScopeContext) scope, (ParametersHolder) parameters);
        DirectInstanceFactory instanceFactory4 = new DirectInstanceFactory(new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(ExponentialRetry.class),
                null,
                factory7,
                BeanKind.Factory,
                EmptyLists.emptyList()
        ));
        registerAll.register(instanceFactory4);
        // ExponentialRetry is bound as CallDelegate. This is what createCacheClient resolves, so
        // each RetryingCall gets a new ExponentialRetry.
        ModuleRegistry.bind(new BeanRegistrar(registerAll, instanceFactory4), Reflection.getOrCreateKotlinClass(CallDelegate.class));
        return Unit.INSTANCE;
    }

    public static final Producer createSessionCache(Providers providers, ScopeContext scope, ParametersHolder $params) {
        return providers.provideProducer();
    }

    /**
     * The Transport singleton is built around the EventChannel singleton registered below.
     */
    public static final Transport createTokenSource(Providers providers, ScopeContext scope, ParametersHolder $params) {
        return providers.provideTransport((EventChannel) scope.get(Reflection.getOrCreateKotlinClass(EventChannel.class), null, null));
    }

    public static final EventChannel createEventBus(Providers providers, ScopeContext scope, ParametersHolder $params) {
        return providers.provideEventChannel();
    }

    /**
     * EventChannel comes from a singleton, while Producer and FetchTracker come from factory-kind
     * definitions resolved at the moment this singleton is created.
     */
    public static final FetchService createCredentialsStore(ScopeContext scope, ParametersHolder $params) {
        return new FetchService(
                (EventChannel) scope.get(Reflection.getOrCreateKotlinClass(EventChannel.class), null, null),
                (Producer) scope.get(Reflection.getOrCreateKotlinClass(Producer.class), null, null),
                (FetchTracker) scope.get(Reflection.getOrCreateKotlinClass(FetchTracker.class), null, null)
        );
    }

    public static final FetchDefaults createDefaultPolicy(ScopeContext scope, ParametersHolder $params) {
        return new FetchDefaults();
    }

    public static final RetryingCall createCacheClient(ScopeContext scope, ParametersHolder $params) {
        return new RetryingCall(
                (CallDelegate) scope.get(Reflection.getOrCreateKotlinClass(CallDelegate.class), null, null)
        );
    }

    public static final ExponentialRetry createPlainService(ScopeContext scope, ParametersHolder $params) {
        return new ExponentialRetry();
    }

    /**
     * Each call builds a new module that runs registerDefinitions.
     */
    public static final ModuleBuilder buildModule() {
        return ModuleFactory.createModule(false, moduleBuilder -> registerDefinitions((ModuleBuilder) moduleBuilder), 1, null);
    }

    /**
     * The argument is not read, and registerDefinitions creates its own Providers.
     */
    public static final ModuleBuilder buildModuleWith(Providers providers) {
        return buildModule();
    }
}
