/*
 * Builds a Koin module with four factory definitions, each serving one type from a matching getter
 * on a NetworkEntryPoint. The module is made once, when the class loads, and getModule hands out
 * that same instance. Each provider asks the scope for an EntryPointHost, has it resolve the
 * NetworkEntryPoint, then calls one getter. Registration order only affects the order in which
 * definitions are indexed: the four blocks do not depend on each other.
 */
package di.enrollment;

import kotlin.Unit;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.koin.core.qualifier.StringQualifier;

import org.koin.core.registry.ScopeRegistry;

import nl.ApplicationService;
import nl.Handler2;
import nl.ServiceHolder;
import nl.Transformer2;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

import app.entrypoint.EntryPointHost;

public abstract class EnrollmentModule {
    /**
     * Returns the shared static module, so every caller sees the same definitions. Nothing is
     * rebuilt per call.
     */
    public static final org.koin.core.module.Module getModule() {
        return module;
    }

    /**
     * Built once when the class loads; the lambda hands the builder to registerDefinitions.
     */
    public static final org.koin.core.module.Module module = org.koin.dsl.ModuleDSLKt.module(false, builder -> registerDefinitions((org.koin.core.module.Module) builder));

    /**
     * Registers a factory definition for each enrollment service.
     */
    public static Unit registerDefinitions(org.koin.core.module.Module moduleBuilder) {
        // Each of the four blocks has the same shape: a factory lambda, a fresh qualifier, a
        // definition for one type, then moduleBuilder.g to add it.
        Function2 statusFactory = (scope, params) -> provideEnrollmentStatus((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) params);
        // The companion is fetched once and reused for all four blocks. Each definition still asks
        // it for the root scope qualifier, so all four live in the root scope rather than in a
        // custom scope.
        ScopeRegistry.Companion qualifiers = ScopeRegistry.Companion;
        StringQualifier statusQualifier = qualifiers.getRootScopeQualifier();
        // Factory kind means Koin runs the provider again on every resolution instead of caching
        // one instance. This single kind value is shared by all four definitions.
        org.koin.core.definition.Kind kind = org.koin.core.definition.Kind.Factory;
        // With no secondary bindings, each definition is found only by its primary class, not by
        // any supertype or interface.
        List statusBindings = CollectionsKt.emptyList();
        // ApplicationService is served by getNetworkState; the bound type and the getter used by
        // its provider must stay in step.
        org.koin.core.definition.BeanDefinition statusDefinition = new org.koin.core.definition.BeanDefinition(statusQualifier, Reflection.getOrCreateKotlinClass(ApplicationService.class), null, statusFactory, kind, statusBindings);
        // The definition is wrapped in an instance factory that runs the lambda on each get.
        // indexPrimaryType then files it under the primary class in the module. It uses the null
        // qualifier passed to the BeanDefinition, so lookups must not give a name.
        org.koin.core.instance.FactoryInstanceFactory statusInstanceFactory = new org.koin.core.instance.FactoryInstanceFactory(statusDefinition);
        moduleBuilder.indexPrimaryType(statusInstanceFactory);
        new org.koin.core.definition.KoinDefinition(moduleBuilder, statusInstanceFactory);

        // Same pattern as the block above, with the same root scope qualifier and Factory kind but
        // a different bound class.
        Function2 configFactory = (scope, params) -> provideEnrollmentConfig((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) params);
        StringQualifier configQualifier = qualifiers.getRootScopeQualifier();
        List configBindings = CollectionsKt.emptyList();
        // ServiceHolder is bound to getDeviceInfo.
        org.koin.core.definition.BeanDefinition configDefinition = new org.koin.core.definition.BeanDefinition(configQualifier, Reflection.getOrCreateKotlinClass(ServiceHolder.class), null, configFactory, kind, configBindings);
        org.koin.core.instance.FactoryInstanceFactory configInstanceFactory = new org.koin.core.instance.FactoryInstanceFactory(configDefinition);
        moduleBuilder.indexPrimaryType(configInstanceFactory);
        new org.koin.core.definition.KoinDefinition(moduleBuilder, configInstanceFactory);

        // Like the two blocks above, this definition is unnamed, so only one definition per bound
        // class fits in this module.
        Function2 infoFactory = (scope, params) -> provideEnrollmentInfo((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) params);
        StringQualifier infoQualifier = qualifiers.getRootScopeQualifier();
        List infoBindings = CollectionsKt.emptyList();
        // Handler2 is bound to getUpdateChecker.
        org.koin.core.definition.BeanDefinition infoDefinition = new org.koin.core.definition.BeanDefinition(infoQualifier, Reflection.getOrCreateKotlinClass(Handler2.class), null, infoFactory, kind, infoBindings);
        org.koin.core.instance.FactoryInstanceFactory infoInstanceFactory = new org.koin.core.instance.FactoryInstanceFactory(infoDefinition);
        moduleBuilder.indexPrimaryType(infoInstanceFactory);
        new org.koin.core.definition.KoinDefinition(moduleBuilder, infoInstanceFactory);

        // Last of the four blocks. A new type added here needs its own factory lambda, provider
        // method and getter on NetworkEntryPoint.
        Function2 sourceFactory = (scope, params) -> provideEnrollmentSource((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) params);
        StringQualifier sourceQualifier = qualifiers.getRootScopeQualifier();
        List sourceBindings = CollectionsKt.emptyList();
        // Transformer2 is bound to getProfileStore.
        org.koin.core.definition.BeanDefinition sourceDefinition = new org.koin.core.definition.BeanDefinition(sourceQualifier, Reflection.getOrCreateKotlinClass(Transformer2.class), null, sourceFactory, kind, sourceBindings);
        org.koin.core.instance.FactoryInstanceFactory sourceInstanceFactory = new org.koin.core.instance.FactoryInstanceFactory(sourceDefinition);
        moduleBuilder.indexPrimaryType(sourceInstanceFactory);
        new org.koin.core.definition.KoinDefinition(moduleBuilder, sourceInstanceFactory);
        // The module DSL lambda expects a Unit result, so the method returns the Unit singleton
        // after all four registrations.
        return Unit.INSTANCE;
    }

    /**
     * The parameters holder is ignored, so call-site parameters have no effect on what is
     * returned.
     */
    public static final ApplicationService provideEnrollmentStatus(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
        return resolveEnrollmentComponent(scope).getNetworkState();
    }

    public static final ServiceHolder provideEnrollmentConfig(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
        return resolveEnrollmentComponent(scope).getDeviceInfo();
    }

    public static final Handler2 provideEnrollmentInfo(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
        return resolveEnrollmentComponent(scope).getUpdateChecker();
    }

    public static final Transformer2 provideEnrollmentSource(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
        return resolveEnrollmentComponent(scope).getProfileStore();
    }

    /**
     * All four providers go through here, so every request repeats the EntryPointHost lookup and
     * the NetworkEntryPoint resolution.
     */
    public static final NetworkEntryPoint resolveEnrollmentComponent(org.koin.core.scope.Scope scope) {
        EntryPointHost entryPoint;
        // Looked up by class alone, with both remaining arguments passed as null.
        entryPoint = (EntryPointHost) scope.get(Reflection.getOrCreateKotlinClass(EntryPointHost.class), null, null);

        // The host is given the Kotlin class and its result is cast. The returned object must
        // therefore implement NetworkEntryPoint, or the cast fails at run time.
        return (NetworkEntryPoint) entryPoint.resolve(Reflection.getOrCreateKotlinClass(NetworkEntryPoint.class));
    }
}
