/*
 * Registers RemoteConfigRepository as a factory whose instances come from a ClientConfig, and
 * makes it resolvable under both RemoteConfigRepository and RemoteConfigSource. Each lookup passes
 * in a Logger2 taken from the scope, so a Logger2 definition, such as the one in AuthModule, must
 * be loaded in the same Koin application.
 */
package app.di8;

import org.koin.core.definition.BeanDefinition;



import kotlin.Unit;

import app.config2.RemoteConfigRepository;
import app.config2.RemoteConfigSource;



import repository.ClientConfig;

import org.koin.core.registry.ScopeRegistry;


import org.koin.core.parameter.ParametersHolder;


import app.licensing.logging.Logger2;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

/**
 * Module that wires the remote configuration repository.
 */
public abstract class ClientModule {

    public static Unit registerDefinitions(org.koin.core.module.Module moduleBuilder) {
        org.koin.core.module.Module theScope = moduleBuilder;
        // One ClientConfig is built each time the module is built, and the lambda captures it, so
        // every repository request goes through this same object. The clientConfig passed to
        // buildModuleWith is not used.
        ClientConfig clientConfig = new ClientConfig();
        Function2 factory = (scope, parameters) -> createClient(clientConfig, (org.koin.core.scope.Scope) scope, (ParametersHolder) parameters);
        // Uses the Factory kind, so Koin calls provideRepository again on every request instead of
        // caching its result.
        org.koin.core.instance.FactoryInstanceFactory instanceFactory = new org.koin.core.instance.FactoryInstanceFactory(new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(RemoteConfigRepository.class),
                null,
                factory,
                org.koin.core.definition.Kind.Factory,
                kotlin.collections.CollectionsKt.emptyList()
        ));
        theScope.indexPrimaryType(instanceFactory);
        // Adds both types as lookup keys, so a request for RemoteConfigSource also reaches
        // createClient.
        org.koin.dsl.DefinitionBindingKt.binds(
                new org.koin.core.definition.KoinDefinition(theScope, instanceFactory),
                new kotlin.reflect.KClass[]{
                        Reflection.getOrCreateKotlinClass(RemoteConfigSource.class),
                        Reflection.getOrCreateKotlinClass(RemoteConfigRepository.class)
                }
        );
        return Unit.INSTANCE;
    }

    public static final RemoteConfigRepository createClient(ClientConfig clientConfig, org.koin.core.scope.Scope scope, ParametersHolder $params) {
        // With AuthModule's definition loaded, Logger2 is a factory, so each repository request
        // also gets a fresh logger.
        return clientConfig.provideRepository((Logger2) scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null));
    }

    public static final org.koin.core.module.Module buildModule() {
        return org.koin.dsl.ModuleDSLKt.module(false, moduleBuilder -> registerDefinitions((org.koin.core.module.Module) moduleBuilder));
    }

    public static final org.koin.core.module.Module buildModuleWith(ClientConfig clientConfig) {
        return buildModule();
    }
}
