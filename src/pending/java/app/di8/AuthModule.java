/*
 * Registers one shared ConsoleLogSink, also exposed as LogSink, and a Logger2 factory that looks
 * up that LogSink from the scope. The sink is a singleton and the logger is a factory, so each
 * Logger2 handed out is a new object that writes to the same ConsoleLogSink instance. buildModule
 * wraps registerDefinitions in the Koin module DSL.
 */
package app.di8;

import org.koin.core.definition.BeanDefinition;



import kotlin.Unit;


import org.koin.core.registry.ScopeRegistry;


import org.koin.core.parameter.ParametersHolder;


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

    public static Unit registerDefinitions(org.koin.core.module.Module moduleBuilder) {
        org.koin.core.module.Module registerAll = moduleBuilder;
        // Adapts the static creator to Koin's two-argument definition function. The casts are
        // needed because Function2 is used raw here.
        Function2 factory = (scope, parameters) -> createNoopAuthenticator((org.koin.core.scope.Scope) scope, (ParametersHolder) parameters);
        // Uses the Singleton kind, the root scope qualifier and no name qualifier. The first
        // request builds the ConsoleLogSink and later requests reuse it.
        org.koin.core.instance.SingleInstanceFactory singleInstanceFactory = new org.koin.core.instance.SingleInstanceFactory(new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(ConsoleLogSink.class),
                null,
                factory,
                org.koin.core.definition.Kind.Singleton,
                kotlin.collections.CollectionsKt.emptyList()
        ));
        // Indexes the definition under ConsoleLogSink so it can be found by its own type.
        registerAll.indexPrimaryType(singleInstanceFactory);
        // This is true only when the module was built with createdAtStart. buildModule passes
        // false, so eager creation never starts from this branch.
        if (registerAll.get_createdAtStart()) {
            registerAll.prepareForCreationAtStart(singleInstanceFactory);
        }
        // Adds LogSink as a secondary type, which is what lets the LogSink lookup in
        // createAuthenticator find this sink.
        org.koin.dsl.DefinitionBindingKt.bind(new org.koin.core.definition.KoinDefinition(registerAll, singleInstanceFactory), Reflection.getOrCreateKotlinClass(LogSink.class));
        Function2 factory2 = (scope, parameters) -> createAuthenticator((org.koin.core.scope.Scope) scope, (ParametersHolder) parameters);
        // Uses the Factory kind, so each request for Logger2 runs createAuthenticator again and
        // returns a new logger.
        org.koin.core.instance.FactoryInstanceFactory instanceFactory = new org.koin.core.instance.FactoryInstanceFactory(new BeanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(Logger2.class),
                null,
                factory2,
                org.koin.core.definition.Kind.Factory,
                kotlin.collections.CollectionsKt.emptyList()
        ));
        registerAll.indexPrimaryType(instanceFactory);
        // No secondary types are bound for this definition.
        new org.koin.core.definition.KoinDefinition(registerAll, instanceFactory);
        return Unit.INSTANCE;
    }

    public static final ConsoleLogSink createNoopAuthenticator(org.koin.core.scope.Scope scope, ParametersHolder $params) {
        return new ConsoleLogSink();
    }

    /**
     * Example: two requests for Logger2 give two distinct loggers, but both look up LogSink and
     * receive the one ConsoleLogSink created on first use.
     */
    public static final Logger2 createAuthenticator(org.koin.core.scope.Scope scope, ParametersHolder $params) {
        return new Logger2(
                (LogSink) scope.get(Reflection.getOrCreateKotlinClass(LogSink.class), null, null)
        );
    }

    public static final org.koin.core.module.Module buildModule() {
        return org.koin.dsl.ModuleDSLKt.module(false, moduleBuilder -> registerDefinitions((org.koin.core.module.Module) moduleBuilder));
    }

    /**
     * authOptions is not read.
     */
    public static final org.koin.core.module.Module buildModuleWith(AuthOptions authOptions) {
        return buildModule();
    }
}
