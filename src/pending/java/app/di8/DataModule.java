/*
 * Registers the data-layer beans. Producer, Transport and EventChannel come from one shared
 * Providers object, while FetchService, FetchDefaults, RetryingCall and ExponentialRetry are
 * constructed directly. The beans depend on each other through scope lookups. Transport and
 * FetchService take the singleton EventChannel, and FetchService also takes a Producer and a
 * FetchTracker that resolves to FetchDefaults. RetryingCall takes a CallDelegate that resolves to
 * ExponentialRetry. Lookups run only when a bean is requested, so the order of the definitions
 * below does not decide the order of creation.
 */
package app.di8;

import data.Options;
import data.Providers;

import kotlin.Unit;


import org.koin.core.registry.ScopeRegistry;


import org.koin.core.parameter.ParametersHolder;


import org.koin.core.definition.BeanDefinition;


import fetch.FetchDefaults;
import app.fetch.FetchService;
import fetch.FetchTracker;

import app.callback.Producer;

import transport.Transport;

import events.EventChannel;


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

    public static Unit registerDefinitions(org.koin.core.module.Module moduleBuilder) {
        org.koin.core.module.Module registerAll = moduleBuilder;
        // One Providers instance is created per module build and captured by the Producer,
        // Transport and EventChannel lambdas, so all three draw from the same object. The argument
        // to buildModuleWith is ignored.
        Providers providers = new Providers();
        // Includes EmptyModule, which contributes no definitions.
        registerAll.includes(EmptyModule.buildModuleWith(new Options()));
        Function2 factory = (scope, parameters) -> createSessionCache(providers, (org.koin.core.scope.Scope) scope, (ParametersHolder) parameters);
        // Uses the Factory kind, so every request calls provideProducer again. Each consumer, such
        // as a FetchService being built, receives whatever that call returns.
        org.koin.core.instance.FactoryInstanceFactory instanceFactory = new org.koin.core.instance.FactoryInstanceFactory(new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(Producer.class),
                null,
                factory,
                org.koin.core.definition.Kind.Factory,
                kotlin.collections.CollectionsKt.emptyList()
        ));
        registerAll.indexPrimaryType(instanceFactory);
        org.koin.dsl.DefinitionBindingKt.bind(new org.koin.core.definition.KoinDefinition(registerAll, instanceFactory), Reflection.getOrCreateKotlinClass(Producer.class));
        Function2 factory2 = (scope, parameters) -> createTokenSource(providers, (org.koin.core.scope.Scope) scope, (ParametersHolder) parameters);
        // Uses the Singleton kind. The first Transport request calls provideTransport once with
        // the EventChannel, and later requests reuse that Transport.
        org.koin.core.instance.SingleInstanceFactory singleInstanceFactory = new org.koin.core.instance.SingleInstanceFactory(new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(Transport.class),
                null,
                factory2,
                org.koin.core.definition.Kind.Singleton,
                kotlin.collections.CollectionsKt.emptyList()
        ));
        registerAll.indexPrimaryType(singleInstanceFactory);
        // This branch is skipped for modules built by buildModule, which passes createdAtStart
        // false. The same check follows each singleton below.
        if (registerAll.get_createdAtStart()) {
            registerAll.prepareForCreationAtStart(singleInstanceFactory);
        }
        org.koin.dsl.DefinitionBindingKt.bind(new org.koin.core.definition.KoinDefinition(registerAll, singleInstanceFactory), Reflection.getOrCreateKotlinClass(Transport.class));
        Function2 factory3 = (scope, parameters) -> createEventBus(providers, (org.koin.core.scope.Scope) scope, (ParametersHolder) parameters);
        // EventChannel is a singleton, so Transport and FetchService, once both are resolved, hold
        // the same channel instance.
        org.koin.core.instance.SingleInstanceFactory singleInstanceFactory2 = new org.koin.core.instance.SingleInstanceFactory(new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(EventChannel.class),
                null,
                factory3,
                org.koin.core.definition.Kind.Singleton,
                kotlin.collections.CollectionsKt.emptyList()
        ));
        registerAll.indexPrimaryType(singleInstanceFactory2);
        if (registerAll.get_createdAtStart()) {
            registerAll.prepareForCreationAtStart(singleInstanceFactory2);
        }
        org.koin.dsl.DefinitionBindingKt.bind(new org.koin.core.definition.KoinDefinition(registerAll, singleInstanceFactory2), Reflection.getOrCreateKotlinClass(EventChannel.class));
        Function2 factory4 = (scope, parameters) -> createCredentialsStore((org.koin.core.scope.Scope) scope, (ParametersHolder) parameters);
        // FetchService is a singleton, so its constructor arguments are resolved once, on the
        // first request. They then stay fixed for the life of that instance.
        org.koin.core.instance.SingleInstanceFactory singleInstanceFactory3 = new org.koin.core.instance.SingleInstanceFactory(new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(FetchService.class),
                null,
                factory4,
                org.koin.core.definition.Kind.Singleton,
                kotlin.collections.CollectionsKt.emptyList()
        ));
        registerAll.indexPrimaryType(singleInstanceFactory3);
        if (registerAll.get_createdAtStart()) {
            registerAll.prepareForCreationAtStart(singleInstanceFactory3);
        }
        // No secondary types are bound for this definition.
        new org.koin.core.definition.KoinDefinition(registerAll, singleInstanceFactory3);
        Function2 factory5 = (scope, parameters) -> createDefaultPolicy((org.koin.core.scope.Scope) scope, (ParametersHolder) parameters);
        // FetchDefaults is a factory and carries FetchTracker as a secondary type. This binding is
        // what answers the FetchTracker lookup in FetchService.
        org.koin.core.instance.FactoryInstanceFactory instanceFactory2 = new org.koin.core.instance.FactoryInstanceFactory(new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(FetchDefaults.class),
                null,
                factory5,
                org.koin.core.definition.Kind.Factory,
                kotlin.collections.CollectionsKt.emptyList()
        ));
        registerAll.indexPrimaryType(instanceFactory2);
        org.koin.dsl.DefinitionBindingKt.bind(new org.koin.core.definition.KoinDefinition(registerAll, instanceFactory2), Reflection.getOrCreateKotlinClass(FetchTracker.class));
        Function2 factory6 = (scope, parameters) -> createCacheClient((org.koin.core.scope.Scope) scope, (ParametersHolder) parameters);
        // RetryingCall is a factory that is also exposed as ApiClient. Each request resolves a
        // CallDelegate, which the ExponentialRetry definition below answers.
        org.koin.core.instance.FactoryInstanceFactory instanceFactory3 = new org.koin.core.instance.FactoryInstanceFactory(new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(RetryingCall.class),
                null,
                factory6,
                org.koin.core.definition.Kind.Factory,
                kotlin.collections.CollectionsKt.emptyList()
        ));
        registerAll.indexPrimaryType(instanceFactory3);
        org.koin.dsl.DefinitionBindingKt.bind(new org.koin.core.definition.KoinDefinition(registerAll, instanceFactory3), Reflection.getOrCreateKotlinClass(ApiClient.class));
        Function2 factory7 = (scope, parameters) -> createPlainService((org.koin.core.scope.Scope) scope, (ParametersHolder) parameters);
        // ExponentialRetry is a factory bound to CallDelegate. It has no dependencies, so each
        // request simply constructs a new one.
        org.koin.core.instance.FactoryInstanceFactory instanceFactory4 = new org.koin.core.instance.FactoryInstanceFactory(new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(ExponentialRetry.class),
                null,
                factory7,
                org.koin.core.definition.Kind.Factory,
                kotlin.collections.CollectionsKt.emptyList()
        ));
        registerAll.indexPrimaryType(instanceFactory4);
        org.koin.dsl.DefinitionBindingKt.bind(new org.koin.core.definition.KoinDefinition(registerAll, instanceFactory4), Reflection.getOrCreateKotlinClass(CallDelegate.class));
        return Unit.INSTANCE;
    }

    public static final Producer createSessionCache(Providers providers, org.koin.core.scope.Scope scope, ParametersHolder $params) {
        return providers.provideProducer();
    }

    public static final Transport createTokenSource(Providers providers, org.koin.core.scope.Scope scope, ParametersHolder $params) {
        // This lookup creates the EventChannel singleton if it does not exist yet. Whichever of
        // Transport or FetchService is requested first therefore triggers its creation.
        return providers.provideTransport((EventChannel) scope.get(Reflection.getOrCreateKotlinClass(EventChannel.class), null, null));
    }

    public static final EventChannel createEventBus(Providers providers, org.koin.core.scope.Scope scope, ParametersHolder $params) {
        return providers.provideEventChannel();
    }

    /**
     * Trace for the first FetchService request: EventChannel is created through
     * provideEventChannel and cached, and Producer comes from a fresh provideProducer call.
     * FetchTracker resolves to a new FetchDefaults. The finished FetchService is then cached, so a
     * second request returns it without repeating these lookups.
     */
    public static final FetchService createCredentialsStore(org.koin.core.scope.Scope scope, ParametersHolder $params) {
        return new FetchService(
                (EventChannel) scope.get(Reflection.getOrCreateKotlinClass(EventChannel.class), null, null),
                (Producer) scope.get(Reflection.getOrCreateKotlinClass(Producer.class), null, null),
                (FetchTracker) scope.get(Reflection.getOrCreateKotlinClass(FetchTracker.class), null, null)
        );
    }

    public static final FetchDefaults createDefaultPolicy(org.koin.core.scope.Scope scope, ParametersHolder $params) {
        return new FetchDefaults();
    }

    public static final RetryingCall createCacheClient(org.koin.core.scope.Scope scope, ParametersHolder $params) {
        // Example: two ApiClient requests give two RetryingCall objects, each wrapping its own
        // ExponentialRetry, because both definitions are factories.
        return new RetryingCall(
                (CallDelegate) scope.get(Reflection.getOrCreateKotlinClass(CallDelegate.class), null, null)
        );
    }

    public static final ExponentialRetry createPlainService(org.koin.core.scope.Scope scope, ParametersHolder $params) {
        return new ExponentialRetry();
    }

    public static final org.koin.core.module.Module buildModule() {
        return org.koin.dsl.ModuleDSLKt.module(false, moduleBuilder -> registerDefinitions((org.koin.core.module.Module) moduleBuilder));
    }

    /**
     * providers is not read, because registerDefinitions builds its own Providers.
     */
    public static final org.koin.core.module.Module buildModuleWith(Providers providers) {
        return buildModule();
    }
}
