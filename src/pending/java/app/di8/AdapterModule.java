/*
 * Builds a Koin module with one factory entry for Adapter, whose instances come from create() on
 * an InstanceProvider made while the module is declared. createAdapterModule forwards to
 * buildAdapterModule, which hands declareAdapterModule to the Koin module builder. That
 * declaration wraps buildAdapter in a definition lambda and registers it under the root scope
 * qualifier. Koin runs the declaration when the module is built, so each build captures a new
 * InstanceProvider.
 */
package app.di8;

import adapter.Adapter;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.KoinDefinition;

import kotlin.Unit;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.factory.InstanceProvider;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

public abstract class AdapterModule {
    /**
     * The provider argument is not used. declareAdapterModule creates a fresh InstanceProvider.
     */
    public static final org.koin.core.module.Module createAdapterModule(InstanceProvider provider) {
        return buildAdapterModule();
    }

    public static final org.koin.core.module.Module buildAdapterModule() {
        return org.koin.dsl.ModuleDSLKt.module(false, (builder) -> declareAdapterModule((org.koin.core.module.Module) builder));
    }

    public static Unit declareAdapterModule(org.koin.core.module.Module module) {
        // Captured by the definition, so every Adapter comes from create() on this one instance.
        InstanceProvider provider = new InstanceProvider();
        Function2 definition = (scope, parametersHolder) -> buildAdapter(provider, (org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) parametersHolder);

        org.koin.core.qualifier.StringQualifier qualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        // Factory kind makes Koin call the definition lambda on every resolution of Adapter, so
        // create() runs once per request rather than once per container.
        org.koin.core.definition.Kind kind = org.koin.core.definition.Kind.Factory;
        List secondaryTypes = CollectionsKt.emptyList();
        BeanDefinition bean = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(Adapter.class), null, definition, kind, secondaryTypes);
        org.koin.core.instance.FactoryInstanceFactory factory = new org.koin.core.instance.FactoryInstanceFactory(bean);
        module.indexPrimaryType(factory);
        // The second type passed here is Adapter itself, the same as the declared type.
        org.koin.dsl.DefinitionBindingKt.bind(new KoinDefinition(module, factory), Reflection.getOrCreateKotlinClass(Adapter.class));
        return Unit.INSTANCE;
    }

    /**
     * Scope and parametersHolder are ignored; the result is whatever create() returns on the
     * captured provider.
     */
    public static final Adapter buildAdapter(InstanceProvider provider, org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parametersHolder) {
        return provider.create();
    }
}
