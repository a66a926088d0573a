/*
 * Registers three factory definitions in a Koin module: a FeatureFlag, a Set qualified by the
 * HiltFeatureConfigs type, and a FlowProvider. Each definition looks up an EntryPointHost in the
 * Koin scope and asks it for a ResolverEntryPoint, then reads the matching value from that entry
 * point, so these Koin lookups are answered by the entry point. Because all three use the Factory
 * kind, each lookup runs the provider again instead of reusing a stored instance. The three blocks
 * in bindModules follow the same steps in the same order.
 */
package app.features2;

import org.koin.core.definition.KoinDefinition;

import com.quanorix.core.feature.universal.appfeature.di.qualifier.HiltFeatureConfigs;

import app.entrypoint.EntryPointHost;
import flags.FeatureFlag;
import app.state.FlowProvider;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import org.koin.core.qualifier.StringQualifier;

import org.koin.core.registry.ScopeRegistry;

import org.koin.dsl.ModuleDSLKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

import java.util.List;
import java.util.Set;

/**
 * Container for the dependency injection module providing the bean definitions for the feature flag,
 * the feature config set and the flow provider.
 */
public abstract class FeatureModule {
    public static final org.koin.core.module.Module module = ModuleDSLKt.module(false, moduleBuilder -> bindModules((org.koin.core.module.Module) moduleBuilder));

    public static Unit bindModules(org.koin.core.module.Module moduleBuilder) {
        // The lambda adapts Koin's scope-and-parameters callback to provideConfig, which ignores
        // the parameters.
        Function2 configDefinition = (scope, params) -> provideConfig((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) params);
        ScopeRegistry.Companion registry = ScopeRegistry.Companion;
        StringQualifier rootQualifier = registry.getRootScopeQualifier();
        // This one Factory kind is reused for all three definitions below.
        org.koin.core.definition.Kind kind = org.koin.core.definition.Kind.Factory;
        List secondaryTypes = CollectionsKt.emptyList();
        // The definition lives in the root scope with primary type FeatureFlag, no qualifier and
        // no secondary types, so only an unqualified lookup of FeatureFlag matches it.
        org.koin.core.definition.BeanDefinition configBean = new org.koin.core.definition.BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(FeatureFlag.class), null, configDefinition, kind, secondaryTypes);
        org.koin.core.instance.FactoryInstanceFactory configFactory = new org.koin.core.instance.FactoryInstanceFactory(configBean);
        // Indexing registers the factory in the module under its type and qualifier key; a
        // definition left out of this step could not be resolved.
        moduleBuilder.indexPrimaryType(configFactory);
        new KoinDefinition(moduleBuilder, configFactory);

        // The set of feature configs is qualified by the HiltFeatureConfigs type.
        org.koin.core.qualifier.TypeQualifier setQualifier = new org.koin.core.qualifier.TypeQualifier(Reflection.getOrCreateKotlinClass(HiltFeatureConfigs.class));
        Function2 setDefinition = (scope, params) -> provideSet((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) params);
        StringQualifier setRootQualifier = registry.getRootScopeQualifier();
        List setSecondaryTypes = CollectionsKt.emptyList();
        // The primary type is the raw Set, so only the HiltFeatureConfigs qualifier tells this
        // definition apart from any other Set; a lookup without that qualifier will not reach it.
        org.koin.core.definition.BeanDefinition setBean = new org.koin.core.definition.BeanDefinition(setRootQualifier, Reflection.getOrCreateKotlinClass(Set.class), setQualifier, setDefinition, kind, setSecondaryTypes);
        org.koin.core.instance.FactoryInstanceFactory setFactory = new org.koin.core.instance.FactoryInstanceFactory(setBean);
        moduleBuilder.indexPrimaryType(setFactory);
        new KoinDefinition(moduleBuilder, setFactory);

        Function2 serviceDefinition = (scope, params) -> provideService((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) params);
        StringQualifier serviceRootQualifier = registry.getRootScopeQualifier();
        List serviceSecondaryTypes = CollectionsKt.emptyList();
        // The FlowProvider definition, like the FeatureFlag one, is unqualified and has no
        // secondary types.
        org.koin.core.definition.BeanDefinition serviceBean = new org.koin.core.definition.BeanDefinition(serviceRootQualifier, Reflection.getOrCreateKotlinClass(FlowProvider.class), null, serviceDefinition, kind, serviceSecondaryTypes);
        org.koin.core.instance.FactoryInstanceFactory serviceFactory = new org.koin.core.instance.FactoryInstanceFactory(serviceBean);
        moduleBuilder.indexPrimaryType(serviceFactory);
        new KoinDefinition(moduleBuilder, serviceFactory);
        return Unit.INSTANCE;
    }

    public static final org.koin.core.module.Module getModule() {
        return module;
    }

    public static final FeatureFlag provideConfig(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parametersHolder) {
        return getComponent(scope).getFeatureFlag();
    }

    public static final Set provideSet(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parametersHolder) {
        // The set is read through getFeatureConfigs on every lookup, because the Factory kind
        // keeps no instance.
        return getComponent(scope).getFeatureConfigs().get();
    }

    public static final FlowProvider provideService(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parametersHolder) {
        // The returned lambda defers the work: the entry point and the flow are fetched only when
        // the provider is invoked, and again on every invocation, not when Koin builds it.
        return () -> provideScope(scope);
    }

    public static final kotlinx.coroutines.flow.Flow provideScope(org.koin.core.scope.Scope scope) {
        return getComponent(scope).getFlowSource().get();
    }

    public static final ResolverEntryPoint getComponent(org.koin.core.scope.Scope scope) {
        // The EntryPointHost is fetched with no qualifier and no parameters, and the resolved
        // object is cast to ResolverEntryPoint; every call repeats both steps.
        return (ResolverEntryPoint) ((EntryPointHost) scope.get(Reflection.getOrCreateKotlinClass(EntryPointHost.class), null, null))
                .resolve(Reflection.getOrCreateKotlinClass(ResolverEntryPoint.class));
    }
}
