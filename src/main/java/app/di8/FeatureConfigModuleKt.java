/*
 * Registers one Koin factory that supplies a Set under a string qualifier. The set is built by
 * merging two other qualified Sets from the same scope. registerModules adds the definition to the
 * module it is given, and createFeatureConfigModule wraps that step in a new Module. Each lookup
 * runs combineFeatureConfigs, which fetches both source sets and passes them to one SetMerger
 * shared by every lookup. Both source sets must be defined under their qualifiers in modules
 * loaded with this one, or the first request for the merged set fails.
 */
package app.di8;

import app.di.modules.SetMerger;

import kotlin.collections.CollectionsKt;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;

import org.koin.dsl.DefinitionBindingKt;
import org.koin.dsl.ModuleDSLKt;

import kotlin.jvm.functions.Function2;

import org.koin.core.instance.FactoryInstanceFactory;

import kotlin.jvm.internal.Reflection;

import java.util.List;
import java.util.Set;

import kotlin.Unit;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.qualifier.StringQualifier;

import org.koin.core.registry.ScopeRegistry;

import org.koin.core.scope.Scope;

public abstract class FeatureConfigModuleKt {
    public static Unit registerModules(Module $this$module) {
        // Created once per registerModules call and captured by the lambda below, so every merged
        // set from this definition goes through this same instance.
        SetMerger configSets = new SetMerger();
        StringQualifier stringValue = new StringQualifier("com.quanorix.core.feature.universal.di.qualifier.AllFeatureConfigs");
        Function2 definition = (scope, parameters) -> {
            return combineFeatureConfigs(configSets, (Scope) scope, (ParametersHolder) parameters);
        };
        Function2 factory = definition;
        StringQualifier stringValue2 = ScopeRegistry.Companion.getRootScopeQualifier();
        // The factory kind makes Koin run the lambda on every lookup, so each request gets a
        // freshly merged set instead of a cached one.
        Kind kind = Kind.Factory;
        List emptyList = CollectionsKt.emptyList();
        final BeanDefinition rootScopeQualifier = new BeanDefinition(stringValue2, Reflection.getOrCreateKotlinClass(Set.class), stringValue, factory, kind, emptyList);
        FactoryInstanceFactory x$iv$iv$iv = new FactoryInstanceFactory(rootScopeQualifier);
        $this$module.indexPrimaryType(x$iv$iv$iv);
        KoinDefinition $this$bind$iv = new KoinDefinition($this$module, x$iv$iv$iv);
        DefinitionBindingKt.bind($this$bind$iv, Reflection.getOrCreateKotlinClass(Set.class));
        return Unit.INSTANCE;
    }

    /**
     * Looks up both source sets by type Set plus their qualifiers, with no parameters, and returns
     * whatever configSets.union gives for them. Java evaluates arguments left to right, so a
     * missing first set fails before the second is fetched.
     */
    public static final Set combineFeatureConfigs(SetMerger configSets, Scope $this$module, ParametersHolder it) {
        StringQualifier stringValue = new StringQualifier("com.quanorix.core.feature.universal.appfeature.di.qualifier.HiltFeatureConfigs");
        StringQualifier stringValue2 = new StringQualifier("com.quanorix.core.consent.universal.di.qualifier.ConsentFeatureConfigs");
        return configSets.union((Set) $this$module.get(Reflection.getOrCreateKotlinClass(Set.class), stringValue, null), (Set) $this$module.get(Reflection.getOrCreateKotlinClass(Set.class), stringValue2, null));
    }

    public static final Module createFeatureConfigModule() {
        // The false argument leaves createdAtStart off, so nothing in this module is built until
        // it is first requested.
        return ModuleDSLKt.module(false, (builder) -> {
            return registerModules(builder);
        });
    }

    public static final Module createFeatureConfigModuleWith(SetMerger $this$createFeatureConfigModuleWith) {
        return createFeatureConfigModule();
    }
}
