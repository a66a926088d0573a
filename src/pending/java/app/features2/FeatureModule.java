package app.features2;

import c01.e_2;

import com.quanorix.core.feature.universal.appfeature.di.qualifier.HiltFeatureConfigs;

import app.entry.EntryPointHost;
import app.flags.FeatureFlag;
import app.state.FlowProvider;

import kotlin.Unit;

import jq0.v_2;

import app.value.c_2;

import l01.d_2;

import p01.b_2;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

import java.util.List;
import java.util.Set;

/**
 * Container for the dependency injection module providing the bean definitions for the feature flag,
 * the feature config set and the flow provider.
 */
public abstract class FeatureModule {
    /**
     * Built once when the class loads; bindModules registers three definitions with the builder.
     */
    public static final h01.a_2 module = b_2.b(false, moduleBuilder -> bindModules((h01.a_2) moduleBuilder), 1, null);

    /**
     * Each definition is registered with the builder and then passed to e_2. All three use the
     * Factory kind.
     */
    public static Unit bindModules(h01.a_2 moduleBuilder) {
        Function2 configDefinition = (scope, params) -> provideConfig((n01.a_2) scope, (j01.a_2) params);
        d_2.a_2 registry = d_2.e;
        c_2 rootQualifier = registry.a();
        c01.d_2 kind = c01.d_2.Factory;
        List secondaryTypes = v_2.m();
        // Registered under FeatureFlag with no qualifier; the value comes from the entry point
        // resolved in getComponent.
        c01.b_2 configBean = new c01.b_2(rootQualifier, Reflection.getOrCreateKotlinClass(FeatureFlag.class), null, configDefinition, kind, secondaryTypes);
        f01.a_2 configFactory = new f01.a_2(configBean);
        moduleBuilder.g(configFactory);
        new e_2(moduleBuilder, configFactory);

        // The set of feature configs is qualified by the HiltFeatureConfigs type.
        k01.d_2 setQualifier = new k01.d_2(Reflection.getOrCreateKotlinClass(HiltFeatureConfigs.class));
        Function2 setDefinition = (scope, params) -> provideSet((n01.a_2) scope, (j01.a_2) params);
        c_2 setRootQualifier = registry.a();
        List setSecondaryTypes = v_2.m();
        // Set is registered with the HiltFeatureConfigs qualifier so it stays apart from other Set
        // bindings.
        c01.b_2 setBean = new c01.b_2(setRootQualifier, Reflection.getOrCreateKotlinClass(Set.class), setQualifier, setDefinition, kind, setSecondaryTypes);
        f01.a_2 setFactory = new f01.a_2(setBean);
        moduleBuilder.g(setFactory);
        new e_2(moduleBuilder, setFactory);

        Function2 serviceDefinition = (scope, params) -> provideService((n01.a_2) scope, (j01.a_2) params);
        c_2 serviceRootQualifier = registry.a();
        List serviceSecondaryTypes = v_2.m();
        c01.b_2 serviceBean = new c01.b_2(serviceRootQualifier, Reflection.getOrCreateKotlinClass(FlowProvider.class), null, serviceDefinition, kind, serviceSecondaryTypes);
        f01.a_2 serviceFactory = new f01.a_2(serviceBean);
        moduleBuilder.g(serviceFactory);
        new e_2(moduleBuilder, serviceFactory);
        return Unit.INSTANCE;
    }

    public static final h01.a_2 getModule() {
        return module;
    }

    public static final FeatureFlag provideConfig(n01.a_2 scope, j01.a_2 parametersHolder) {
        return getComponent(scope).getFeatureFlag();
    }

    public static final Set provideSet(n01.a_2 scope, j01.a_2 parametersHolder) {
        // getFeatureConfigs() yields a provider, and get() resolves the set each time this
        // definition runs.
        return getComponent(scope).getFeatureConfigs().get();
    }

    public static final FlowProvider provideService(n01.a_2 scope, j01.a_2 parametersHolder) {
        // Returns a lambda, so the flow source is fetched from the component on each call rather
        // than when the definition runs.
        return () -> provideScope(scope);
    }

    public static final ou0.g_2 provideScope(n01.a_2 scope) {
        return getComponent(scope).getFlowSource().get();
    }

    /**
     * Looks up the EntryPointHost in the scope with no qualifier and no parameters, then asks it
     * for ResolverEntryPoint. Every provide method depends on this lookup.
     */
    public static final ResolverEntryPoint getComponent(n01.a_2 scope) {
        return (ResolverEntryPoint) ((EntryPointHost) scope.b(Reflection.getOrCreateKotlinClass(EntryPointHost.class), null, null))
                .getEntryPoint(Reflection.getOrCreateKotlinClass(ResolverEntryPoint.class));
    }
}
