/*
 * Registers five Koin factory definitions that form a dependency chain. ComponentStateSource and
 * ComposedFeature are each built around a FeatureBuilder, and both are also bound to StateSource.
 * FeatureBuilder is built from four unqualified dependencies. FeatureManager takes a Set looked up
 * under a string qualifier, and that Set comes from a FeatureConfigCollector created once per
 * registerBindings call. Because every definition is a factory, each lookup builds its whole chain
 * anew, so no instance is shared between requests.
 */
package app.di8;

import org.koin.core.definition.KoinDefinition;

import config.FeatureConfigCollector;

import app.feature.ComponentStateSource;
import app.feature.ComposedFeature;
import app.feature.FeatureBuilder;
import app.feature.FeatureManager;
import app.feature.StateSource;

import kotlin.Unit;

import java.util.Set;

import kotlin.collections.CollectionsKt;

import org.koin.core.registry.ScopeRegistry;

import hp.AppContext;
import hp.LicenseCatalog;


import org.koin.core.scope.Scope;

import permission.EventBus;

import app.state.StatePolicy;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

public abstract class UniversalFeatureModule {
    public static Unit registerBindings(org.koin.core.module.Module builder) {
        // Created once per registerBindings call and captured by entriesFactory, so every
        // resolution of the qualified Set calls collect on this same collector.
        FeatureConfigCollector setCollector = new FeatureConfigCollector();

        Function2 broadcastFactory = (scope, params) -> createFeatureController((Scope) scope, (org.koin.core.parameter.ParametersHolder) params);
        org.koin.core.definition.BeanDefinition createDefinition = new org.koin.core.definition.BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ComponentStateSource.class), null, broadcastFactory, org.koin.core.definition.Kind.Factory, CollectionsKt.emptyList());
        org.koin.core.instance.FactoryInstanceFactory instanceFactory = new org.koin.core.instance.FactoryInstanceFactory(createDefinition);
        builder.indexPrimaryType(instanceFactory);
        // The StateSource binding lets lookups by that interface reach ComponentStateSource as
        // well as its concrete class.
        org.koin.dsl.DefinitionBindingKt.bind(new KoinDefinition(builder, instanceFactory), Reflection.getOrCreateKotlinClass(StateSource.class));

        Function2 controllerFactory = (scope, params) -> createFeatureFacade((Scope) scope, (org.koin.core.parameter.ParametersHolder) params);
        org.koin.core.definition.BeanDefinition createDefinition2 = new org.koin.core.definition.BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ComposedFeature.class), null, controllerFactory, org.koin.core.definition.Kind.Factory, CollectionsKt.emptyList());
        org.koin.core.instance.FactoryInstanceFactory instanceFactory2 = new org.koin.core.instance.FactoryInstanceFactory(createDefinition2);
        builder.indexPrimaryType(instanceFactory2);
        // ComponentStateSource and ComposedFeature are now both bound to StateSource, so a getAll
        // of StateSource can yield one instance of each.
        org.koin.dsl.DefinitionBindingKt.bind(new KoinDefinition(builder, instanceFactory2), Reflection.getOrCreateKotlinClass(StateSource.class));

        Function2 serviceFactory = (scope, params) -> createFeatureService((Scope) scope, (org.koin.core.parameter.ParametersHolder) params);
        org.koin.core.definition.BeanDefinition createDefinition3 = new org.koin.core.definition.BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(FeatureBuilder.class), null, serviceFactory, org.koin.core.definition.Kind.Factory, CollectionsKt.emptyList());
        org.koin.core.instance.FactoryInstanceFactory instanceFactory3 = new org.koin.core.instance.FactoryInstanceFactory(createDefinition3);
        builder.indexPrimaryType(instanceFactory3);
        // No secondary type is bound, so FeatureBuilder can be resolved only by its own class.
        new KoinDefinition(builder, instanceFactory3);

        Function2 configFactory = (scope, params) -> createFeatureConfig((Scope) scope, (org.koin.core.parameter.ParametersHolder) params);
        org.koin.core.definition.BeanDefinition createDefinition4 = new org.koin.core.definition.BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(FeatureManager.class), null, configFactory, org.koin.core.definition.Kind.Factory, CollectionsKt.emptyList());
        org.koin.core.instance.FactoryInstanceFactory instanceFactory4 = new org.koin.core.instance.FactoryInstanceFactory(createDefinition4);
        builder.indexPrimaryType(instanceFactory4);
        // FeatureManager is likewise reachable only by its own class.
        new KoinDefinition(builder, instanceFactory4);

        // The collected feature configs are registered under a named qualifier
        org.koin.core.qualifier.StringQualifier str = new org.koin.core.qualifier.StringQualifier("com.quanorix.core.feature.universal.di.qualifier.AllFeatureConfigs");
        // This qualifier string must match the one built in createFeatureConfig character for
        // character, or FeatureManager's Set lookup finds no definition.
        Function2 entriesFactory = (scope, params) -> provideEntries(setCollector, (Scope) scope, (org.koin.core.parameter.ParametersHolder) params);
        // The raw Set class is the registered type, so the qualifier is what keeps this definition
        // apart from any other Set in the graph.
        org.koin.core.definition.BeanDefinition createDefinition5 = new org.koin.core.definition.BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Set.class), str, entriesFactory, org.koin.core.definition.Kind.Factory, CollectionsKt.emptyList());
        org.koin.core.instance.FactoryInstanceFactory instanceFactory5 = new org.koin.core.instance.FactoryInstanceFactory(createDefinition5);
        builder.indexPrimaryType(instanceFactory5);
        // The secondary binding is Set, the same class as the primary type.
        org.koin.dsl.DefinitionBindingKt.bind(new KoinDefinition(builder, instanceFactory5), Reflection.getOrCreateKotlinClass(Set.class));

        return Unit.INSTANCE;
    }

    public static final ComponentStateSource createFeatureController(Scope scopeContext, org.koin.core.parameter.ParametersHolder params) {
        // FeatureBuilder is a factory, so this resolves a fresh builder that is not shared with
        // any ComposedFeature.
        return new ComponentStateSource((FeatureBuilder) scopeContext.get(Reflection.getOrCreateKotlinClass(FeatureBuilder.class), null, null));
    }

    public static final ComposedFeature createFeatureFacade(Scope scopeContext, org.koin.core.parameter.ParametersHolder params) {
        return new ComposedFeature((FeatureBuilder) scopeContext.get(Reflection.getOrCreateKotlinClass(FeatureBuilder.class), null, null));
    }

    /**
     * Runs for every FeatureBuilder request, including the nested ones from
     * createFeatureController and createFeatureFacade. Each state-source lookup therefore also
     * resolves these four dependencies.
     */
    public static final FeatureBuilder createFeatureService(Scope scopeContext, org.koin.core.parameter.ParametersHolder params) {
        // AppContext, LicenseCatalog, StatePolicy and EventBus must all be resolvable without a
        // qualifier.
        return new FeatureBuilder((AppContext) scopeContext.get(Reflection.getOrCreateKotlinClass(AppContext.class), null, null), (LicenseCatalog) scopeContext.get(Reflection.getOrCreateKotlinClass(LicenseCatalog.class), null, null), (StatePolicy) scopeContext.get(Reflection.getOrCreateKotlinClass(StatePolicy.class), null, null), (EventBus) scopeContext.get(Reflection.getOrCreateKotlinClass(EventBus.class), null, null));
    }

    public static final FeatureManager createFeatureConfig(Scope scopeContext, org.koin.core.parameter.ParametersHolder params) {
        org.koin.core.qualifier.StringQualifier str = new org.koin.core.qualifier.StringQualifier("com.quanorix.core.feature.universal.di.qualifier.AllFeatureConfigs");
        // The unchecked cast accepts whatever Set the qualified definition returns. Resolution
        // throws if nothing is registered under this qualifier.
        return new FeatureManager((Set) scopeContext.get(Reflection.getOrCreateKotlinClass(Set.class), str, null));
    }

    public static final Set provideEntries(FeatureConfigCollector collector, Scope scopeContext, org.koin.core.parameter.ParametersHolder params) {
        // The scope and parameters are not consulted. Each request calls collect again, so the
        // returned set reflects the collector at that moment.
        return collector.collect();
    }

    public static final org.koin.core.module.Module defaultModule() {
        // The false argument is the createdAtStart flag. Factories are never created eagerly in
        // any case.
        return org.koin.dsl.ModuleDSLKt.module(false, module -> registerBindings(module));
    }

    public static final org.koin.core.module.Module moduleFor(FeatureConfigCollector setCollector) {
        return defaultModule();
    }
}
