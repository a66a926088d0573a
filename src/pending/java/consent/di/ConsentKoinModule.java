/*
 * Declares a Koin module that resolves the consent service through an entry point host. Building
 * consentModule runs declareDefinitions, which registers one factory definition for PolicyContract
 * under the named qualifier in the root scope. Each resolution calls consentServiceDefinition,
 * which looks up the EntryPointHost in the requesting scope, asks it for a ConsentEntryPoint, and
 * returns that entry point's consent service. Because the kind is Factory, Koin keeps no instance
 * and repeats this lookup on every request.
 */
package consent.di;

import app.pipeline2.PolicyContract;
import app.entrypoint.EntryPointHost;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import java.util.List;

public abstract class ConsentKoinModule {
    /**
     * Built once when the class is initialized; getConsentModule returns this same instance.
     */
    public static final org.koin.core.module.Module consentModule = org.koin.dsl.ModuleDSLKt.module(false, module -> declareDefinitions((org.koin.core.module.Module) module));

    // Registers a factory definition for the consent service under the "Consent.LiveGrid" qualifier.
    public static Unit declareDefinitions(org.koin.core.module.Module module) {
        org.koin.core.qualifier.StringQualifier qualifier = org.koin.core.qualifier.QualifierKt.named("Consent.LiveGrid");
        Function2 definition = (scope, parameters) -> consentServiceDefinition((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) parameters);
        org.koin.core.qualifier.StringQualifier scopeQualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        org.koin.core.definition.Kind kind = org.koin.core.definition.Kind.Factory;
        List list = CollectionsKt.emptyList();
        // The empty list binds no secondary types, so the definition is found only as
        // PolicyContract with the Consent.LiveGrid qualifier.
        org.koin.core.definition.BeanDefinition beanDefinition = new org.koin.core.definition.BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(PolicyContract.class), qualifier, definition, kind, list);
        org.koin.core.instance.FactoryInstanceFactory factory = new org.koin.core.instance.FactoryInstanceFactory(beanDefinition);
        // Indexing the factory under its primary type and qualifier makes it resolvable from this
        // module.
        module.indexPrimaryType(factory);
        new org.koin.core.definition.KoinDefinition(module, factory);
        return Unit.INSTANCE;
    }

    public static PolicyContract consentServiceDefinition(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
        return resolveConsentService(scope, parameters);
    }

    public static final org.koin.core.module.Module getConsentModule() {
        return consentModule;
    }

    public static final PolicyContract resolveConsentService(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
        // The null qualifier and null parameters request the unqualified EntryPointHost binding;
        // Koin throws if the scope cannot resolve one.
        EntryPointHost host = (EntryPointHost) scope.get(Reflection.getOrCreateKotlinClass(EntryPointHost.class), null, null);
        return getConsentEntryPoint(host).getConsentService();
    }

    public static final ConsentEntryPoint getConsentEntryPoint(EntryPointHost host) {
        // The object the host returns is cast, so an object of any other type fails here with
        // ClassCastException.
        return (ConsentEntryPoint) host.resolve(Reflection.getOrCreateKotlinClass(ConsentEntryPoint.class));
    }
}
