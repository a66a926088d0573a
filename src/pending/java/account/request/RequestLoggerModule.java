/*
 * Builds a Koin module that lets FetchLogger be resolved from the root scope. The module is
 * assembled once when the class loads, and defineModule registers a definition whose lambda calls
 * provideFetchLogger. Because that method returns RequestLogger.INSTANCE every time, each
 * resolution yields the same logger even though the definition kind is Factory.
 */
package account.request;

import app.fetch.FetchLogger;

import org.koin.core.definition.KoinDefinition;

import kotlin.Unit;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

public abstract class RequestLoggerModule {
    public static final org.koin.core.module.Module module = org.koin.dsl.ModuleDSLKt.module(false, moduleBuilder -> defineModule((org.koin.core.module.Module) moduleBuilder));

    // Registers the request logger as a factory definition in the root scope
    public static Unit defineModule(org.koin.core.module.Module moduleBuilder) {
        Objects.requireNonNull(moduleBuilder);
        Function2 function2 = (scopeContext, parametersHolder) -> provideFetchLogger((org.koin.core.scope.Scope) scopeContext, (org.koin.core.parameter.ParametersHolder) parametersHolder);
        // No type qualifier is given to the definition (the null argument below), so FetchLogger
        // is looked up by type alone within the root scope.
        org.koin.core.qualifier.StringQualifier qualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        org.koin.core.definition.Kind kind = org.koin.core.definition.Kind.Factory;
        List secondaryTypes = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition definition = new org.koin.core.definition.BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(FetchLogger.class), null, function2, kind, secondaryTypes);
        org.koin.core.instance.FactoryInstanceFactory instanceFactory = new org.koin.core.instance.FactoryInstanceFactory(definition);
        // Indexing makes the factory reachable by its primary type; with an empty secondary-type
        // list, it is bound to FetchLogger only.
        moduleBuilder.indexPrimaryType(instanceFactory);
        new KoinDefinition(moduleBuilder, instanceFactory);
        return Unit.INSTANCE;
    }

    public static final FetchLogger provideFetchLogger(org.koin.core.scope.Scope scopeContext, org.koin.core.parameter.ParametersHolder parametersHolder) {
        Objects.requireNonNull(scopeContext);
        Objects.requireNonNull(parametersHolder);
        return RequestLogger.INSTANCE;
    }

    public static final org.koin.core.module.Module getModule() {
        return module;
    }
}
