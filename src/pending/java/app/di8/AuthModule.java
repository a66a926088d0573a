package app.di8;

import org.koin.core.definition.BeanDefinition;
import definition.BeanKind;
import definition.BeanRegistrar;

import app.instance.DirectInstanceFactory;
import app.instance.SingleInstanceFactory;

import module.ModuleBuilder;

import kotlin.Unit;

import collections.EmptyLists;

import org.koin.core.registry.ScopeRegistry;

import scope.ScopeContext;

import org.koin.core.parameter.ParametersHolder;

import dsl.ModuleRegistry;
import dsl.ModuleFactory;

import app.licensing.logging.ConsoleLogSink;
import app.licensing.logging.LogSink;
import app.licensing.logging.Logger2;

import auth.AuthOptions;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

/**
 * Module that wires the log sink and logger beans.
 */
public abstract class AuthModule {

    /**
     * ConsoleLogSink is a singleton bound as LogSink. Logger2 is a factory kind, so every lookup
     * returns a new Logger2 over the same sink.
     */
    public static Unit registerDefinitions(ModuleBuilder moduleBuilder) {
        ModuleBuilder registerAll = moduleBuilder;
        Function2 factory = (scope, parameters) -> createNoopAuthenticator((ScopeContext) scope, (ParametersHolder) parameters);
        SingleInstanceFactory singleInstanceFactory = new SingleInstanceFactory(new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(ConsoleLogSink.class),
                null,
                factory,
                BeanKind.Singleton,
                EmptyLists.emptyList()
        ));
        registerAll.register(singleInstanceFactory);
        if (registerAll.isCreatedAtStart()) {
            registerAll.prepareForCreationAtStart(singleInstanceFactory);
        }
        // This LogSink binding answers the lookup in createAuthenticator.
        ModuleRegistry.bind(new BeanRegistrar(registerAll, singleInstanceFactory), Reflection.getOrCreateKotlinClass(LogSink.class));
        Function2 factory2 = (scope, parameters) -> createAuthenticator((ScopeContext) scope, (ParametersHolder) parameters);
        DirectInstanceFactory instanceFactory = new DirectInstanceFactory(new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(Logger2.class),
                null,
                factory2,
                BeanKind.Factory,
                EmptyLists.emptyList()
        ));
        registerAll.register(instanceFactory);
        // No secondary types are bound for this definition.
        new BeanRegistrar(registerAll, instanceFactory);
        return Unit.INSTANCE;
    }

    public static final ConsoleLogSink createNoopAuthenticator(ScopeContext scope, ParametersHolder $params) {
        return new ConsoleLogSink();
    }

    /**
     * The factories of RepositoryModule and ClientModule also resolve Logger2, so each of them
     * receives its own Logger2.
     */
    public static final Logger2 createAuthenticator(ScopeContext scope, ParametersHolder $params) {
        return new Logger2(
                (LogSink) scope.get(Reflection.getOrCreateKotlinClass(LogSink.class), null, null)
        );
    }

    public static final ModuleBuilder buildModule() {
        return ModuleFactory.createModule(false, moduleBuilder -> registerDefinitions((ModuleBuilder) moduleBuilder), 1, null);
    }

    /**
     * The argument is not read.
     */
    public static final ModuleBuilder buildModuleWith(AuthOptions authOptions) {
        return buildModule();
    }
}
