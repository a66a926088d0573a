package app.di8;

import auth.AuthSettings;

import c01.e_2;

import config.FeatureConfigCollector;

import app.feature.ComponentStateSource;
import app.feature.ComposedFeature;
import app.feature.FeatureBuilder;
import app.feature.FeatureManager;
import app.feature.StateSource;

import kotlin.Unit;

import java.util.Set;

import jq0.v_2;

import l01.d_2;

import license.LicenseCatalog;
import license.LicenseStatusProvider;

import app.licensing.logging.Logger2;

import n01.a_2;

import permission.PermissionPolicy;

import state.StateHolder;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

/**
 * Registers the universal feature types. Each binding wraps a static create method, so its
 * dependencies are looked up only when an instance is built.
 */
public abstract class UniversalFeatureModule {
    public static Unit registerBindings(h01.a_2 builder) {
        // One collector exists per registerBindings call, and every lookup of the qualified Set
        // calls collect() on this same instance.
        FeatureConfigCollector setCollector = new FeatureConfigCollector();
        builder.f(AuthModule.buildModuleWith(new AuthSettings()));

        // This lambda runs only when a ComponentStateSource is requested, so FeatureBuilder can be
        // registered further down.
        Function2 broadcastFactory = (scope, params) -> createFeatureController((a_2) scope, (j01.a_2) params);
        c01.b_2 createDefinition = new c01.b_2(d_2.e.a(), Reflection.getOrCreateKotlinClass(ComponentStateSource.class), null, broadcastFactory, c01.d_2.Factory, v_2.m());
        f01.a_2 instanceFactory = new f01.a_2(createDefinition);
        builder.g(instanceFactory);
        // ComponentStateSource and ComposedFeature are both also bound under StateSource, so this
        // module gives StateSource two registrations.
        p01.a_2.a(new e_2(builder, instanceFactory), Reflection.getOrCreateKotlinClass(StateSource.class));

        Function2 controllerFactory = (scope, params) -> createFeatureFacade((a_2) scope, (j01.a_2) params);
        c01.b_2 createDefinition2 = new c01.b_2(d_2.e.a(), Reflection.getOrCreateKotlinClass(ComposedFeature.class), null, controllerFactory, c01.d_2.Factory, v_2.m());
        f01.a_2 instanceFactory2 = new f01.a_2(createDefinition2);
        builder.g(instanceFactory2);
        p01.a_2.a(new e_2(builder, instanceFactory2), Reflection.getOrCreateKotlinClass(StateSource.class));

        Function2 serviceFactory = (scope, params) -> createFeatureService((a_2) scope, (j01.a_2) params);
        c01.b_2 createDefinition3 = new c01.b_2(d_2.e.a(), Reflection.getOrCreateKotlinClass(FeatureBuilder.class), null, serviceFactory, c01.d_2.Factory, v_2.m());
        f01.a_2 instanceFactory3 = new f01.a_2(createDefinition3);
        builder.g(instanceFactory3);
        // FeatureBuilder and FeatureManager are bound only under their own types.
        new e_2(builder, instanceFactory3);

        Function2 configFactory = (scope, params) -> createFeatureConfig((a_2) scope, (j01.a_2) params);
        c01.b_2 createDefinition4 = new c01.b_2(d_2.e.a(), Reflection.getOrCreateKotlinClass(FeatureManager.class), null, configFactory, c01.d_2.Factory, v_2.m());
        f01.a_2 instanceFactory4 = new f01.a_2(createDefinition4);
        builder.g(instanceFactory4);
        new e_2(builder, instanceFactory4);

        // The collected feature configs are registered under a named qualifier
        k01.c_2 str = new k01.c_2("com.quanorix.core.feature.universal.di.qualifier.AllFeatureConfigs");
        Function2 entriesFactory = (scope, params) -> provideEntries(setCollector, (a_2) scope, (j01.a_2) params);
        c01.b_2 createDefinition5 = new c01.b_2(d_2.e.a(), Reflection.getOrCreateKotlinClass(Set.class), str, entriesFactory, c01.d_2.Factory, v_2.m());
        f01.a_2 instanceFactory5 = new f01.a_2(createDefinition5);
        builder.g(instanceFactory5);
        // The same Set is also bound under the unqualified Set type.
        p01.a_2.a(new e_2(builder, instanceFactory5), Reflection.getOrCreateKotlinClass(Set.class));

        return Unit.INSTANCE;
    }

    public static final ComponentStateSource createFeatureController(a_2 scopeContext, j01.a_2 params) {
        return new ComponentStateSource((FeatureBuilder) scopeContext.b(Reflection.getOrCreateKotlinClass(FeatureBuilder.class), null, null));
    }

    public static final ComposedFeature createFeatureFacade(a_2 scopeContext, j01.a_2 params) {
        return new ComposedFeature((FeatureBuilder) scopeContext.b(Reflection.getOrCreateKotlinClass(FeatureBuilder.class), null, null));
    }

    public static final FeatureBuilder createFeatureService(a_2 scopeContext, j01.a_2 params) {
        // LicenseCatalog, LicenseStatusProvider, StateHolder and PermissionPolicy must all be
        // resolvable without a qualifier.
        return new FeatureBuilder((LicenseCatalog) scopeContext.b(Reflection.getOrCreateKotlinClass(LicenseCatalog.class), null, null), (LicenseStatusProvider) scopeContext.b(Reflection.getOrCreateKotlinClass(LicenseStatusProvider.class), null, null), (StateHolder) scopeContext.b(Reflection.getOrCreateKotlinClass(StateHolder.class), null, null), (PermissionPolicy) scopeContext.b(Reflection.getOrCreateKotlinClass(PermissionPolicy.class), null, null));
    }

    public static final FeatureManager createFeatureConfig(a_2 scopeContext, j01.a_2 params) {
        k01.c_2 str = new k01.c_2("com.quanorix.core.feature.universal.di.qualifier.AllFeatureConfigs");
        return new FeatureManager((Set) scopeContext.b(Reflection.getOrCreateKotlinClass(Set.class), str, null), (Logger2) scopeContext.b(Reflection.getOrCreateKotlinClass(Logger2.class), null, null));
    }

    /**
     * Scope and params are ignored, and the result is whatever collect() returns at lookup time.
     */
    public static final Set provideEntries(FeatureConfigCollector collector, a_2 scopeContext, j01.a_2 params) {
        return collector.collect();
    }

    public static final h01.a_2 defaultModule() {
        return p01.b_2.b(false, module -> registerBindings((h01.a_2) module), 1, null);
    }

    public static final h01.a_2 moduleFor(FeatureConfigCollector setCollector) {
        return defaultModule();
    }
}
