package app.di8;

import org.koin.core.definition.BeanDefinition;
import definition.BeanKind;
import definition.BeanRegistrar;

import app.instance.DirectInstanceFactory;

import module.ModuleBuilder;

import kotlin.Unit;

import app.config2.RemoteConfigRepository;
import app.config2.RemoteConfigSource;

import reflect.ClassRef;

import collections.EmptyLists;

import repository.ClientConfig;

import org.koin.core.registry.ScopeRegistry;

import scope.ScopeContext;

import org.koin.core.parameter.ParametersHolder;

import dsl.ModuleRegistry;
import dsl.ModuleFactory;

import app.licensing.logging.Logger2;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

/**
 * Module that wires the remote configuration repository.
 */
public abstract class ClientModule {

    public static Unit registerDefinitions(ModuleBuilder moduleBuilder) {
        ModuleBuilder theScope = moduleBuilder;
        // One ClientConfig per registration, captured by the factory lambda.
        ClientConfig clientConfig = new ClientConfig();
        Function2 factory = (scope, parameters) -> createClient(clientConfig, (ScopeContext) scope, (ParametersHolder) parameters);
        DirectInstanceFactory instanceFactory = new DirectInstanceFactory(new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(RemoteConfigRepository.class),
                null,
                factory,
                BeanKind.Factory,
                EmptyLists.emptyList()
        ));
        theScope.register(instanceFactory);
        // The RemoteConfigSource binding lets createSyncSession in RepositoryModule resolve this
        // repository. The repository's own type is listed again.
        ModuleRegistry.binds(
                new BeanRegistrar(theScope, instanceFactory),
                new ClassRef[]{
                        Reflection.getOrCreateKotlinClass(RemoteConfigSource.class),
                        Reflection.getOrCreateKotlinClass(RemoteConfigRepository.class)
                }
        );
        return Unit.INSTANCE;
    }

    public static final RemoteConfigRepository createClient(ClientConfig clientConfig, ScopeContext scope, ParametersHolder $params) {
        // Needs Logger2, which AuthModule defines.
        return clientConfig.provideRepository((Logger2) scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null));
    }

    public static final ModuleBuilder buildModule() {
        return ModuleFactory.createModule(false, moduleBuilder -> registerDefinitions((ModuleBuilder) moduleBuilder), 1, null);
    }

    /**
     * The argument is not read. RepositoryModule includes the module built here.
     */
    public static final ModuleBuilder buildModuleWith(ClientConfig clientConfig) {
        return buildModule();
    }
}
