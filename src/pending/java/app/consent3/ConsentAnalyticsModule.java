/*
 * Builds a Koin module that registers seven factory definitions, all typed as PolicyContract and
 * told apart only by their string qualifier. The module is built once into a static field by
 * running defineModule as the builder, and getModule hands out that field. Each definition's
 * lambda forwards to one action method. That method fetches EntryPointHost from the resolving
 * scope, turns it into a SubscriptionEntryPoint through resolveConsentManager and returns one
 * getter's result. Because every definition is a factory, this whole chain runs again on each
 * resolution.
 */
package app.consent3;

import app.entrypoint.EntryPointHost;

import app.pipeline2.PolicyContract;

import org.koin.core.definition.KoinDefinition;

import kotlin.Unit;

import java.util.List;

import org.koin.core.registry.ScopeRegistry;

import kotlin.jvm.internal.Reflection;

/**
 * Declared abstract and holding only static members, so nothing creates an instance; callers reach
 * the module through the static field or getModule.
 */
public abstract class ConsentAnalyticsModule {
    /**
     * Built once, when the class is initialized, by passing defineModule as the builder callback.
     * Every getModule() call then returns this same instance.
     */
    public static final org.koin.core.module.Module module = org.koin.dsl.ModuleDSLKt.module(false, moduleBuilder -> defineModule((org.koin.core.module.Module) moduleBuilder));

    // Registers one named factory per consent setting; each resolves its action through the entry point.
    public static Unit defineModule(org.koin.core.module.Module moduleBuilder) {
        // All seven blocks below repeat the same steps: a qualifier name, a lambda that resolves
        // the action, a definition bound to PolicyContract under the root scope qualifier, and
        // registration on the builder. All seven share the PolicyContract type, so the qualifier
        // string is the only thing that tells them apart. Each name must stay unique, and a new
        // setting needs its own block.
        org.koin.core.qualifier.StringQualifier qualifier = org.koin.core.qualifier.QualifierKt.named("Consent.AnonymousUserAnalytics");
        // The lambda passes the scope and parameters straight through, but no action method reads
        // the parameters, so values supplied at resolution time have no effect on the result.
        kotlin.jvm.functions.Function2 function = (scope, parameters) -> anonymousAnalyticsAction((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) parameters);
        // The companion is fetched once and reused, and every block asks it for the same root
        // scope qualifier.
        ScopeRegistry.Companion scopeRegistry = ScopeRegistry.Companion;
        // Using the root scope qualifier places each definition in Koin's root scope, so it
        // resolves from the application-wide scope rather than from a child scope.
        org.koin.core.qualifier.StringQualifier rootQualifier = scopeRegistry.getRootScopeQualifier();
        // One kind value is reused for all seven definitions.
        org.koin.core.definition.Kind kind = org.koin.core.definition.Kind.Factory;
        // An empty secondary type list binds the definition only to PolicyContract. Asking Koin
        // for a subtype or another interface will not find it.
        List secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
        // The constructor arguments are the scope qualifier, the primary type, the name qualifier,
        // the lambda, the kind and the secondary types. Swapping the two qualifier arguments would
        // register the definition under the wrong key.
        org.koin.core.definition.BeanDefinition beanDefinition = new org.koin.core.definition.BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(PolicyContract.class), qualifier, function, kind, secondaryTypes);
        // A factory instance runs the lambda on every get instead of keeping the first result, so
        // each lookup goes through EntryPointHost again.
        org.koin.core.instance.FactoryInstanceFactory instanceFactory = new org.koin.core.instance.FactoryInstanceFactory(beanDefinition);
        // This call is what puts the definition into the module's index, keyed by type, name
        // qualifier and scope qualifier. Without it the definition could not be resolved. Two
        // blocks with the same name would map to the same key.
        moduleBuilder.indexPrimaryType(instanceFactory);
        // The wrapper pairs module and factory for further DSL options such as extra bindings;
        // none are applied here, and the index entry already exists from the previous call.
        new KoinDefinition(moduleBuilder, instanceFactory);
        // From here on, each block differs from the first only in its qualifier string and the
        // action method its lambda calls.
        org.koin.core.qualifier.StringQualifier qualifier2 = org.koin.core.qualifier.QualifierKt.named("Consent.MarketingAnalytics");
        kotlin.jvm.functions.Function2 function2 = (scope, parameters) -> marketingAnalyticsAction((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) parameters);
        org.koin.core.qualifier.StringQualifier rootQualifier2 = scopeRegistry.getRootScopeQualifier();
        List secondaryTypes2 = kotlin.collections.CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition beanDefinition2 = new org.koin.core.definition.BeanDefinition(rootQualifier2, Reflection.getOrCreateKotlinClass(PolicyContract.class), qualifier2, function2, kind, secondaryTypes2);
        org.koin.core.instance.FactoryInstanceFactory instanceFactory2 = new org.koin.core.instance.FactoryInstanceFactory(beanDefinition2);
        moduleBuilder.indexPrimaryType(instanceFactory2);
        new KoinDefinition(moduleBuilder, instanceFactory2);
        org.koin.core.qualifier.StringQualifier qualifier3 = org.koin.core.qualifier.QualifierKt.named("Consent.UserConsent");
        kotlin.jvm.functions.Function2 function3 = (scope, parameters) -> userConsentAction((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) parameters);
        org.koin.core.qualifier.StringQualifier rootQualifier3 = scopeRegistry.getRootScopeQualifier();
        List secondaryTypes3 = kotlin.collections.CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition beanDefinition3 = new org.koin.core.definition.BeanDefinition(rootQualifier3, Reflection.getOrCreateKotlinClass(PolicyContract.class), qualifier3, function3, kind, secondaryTypes3);
        org.koin.core.instance.FactoryInstanceFactory instanceFactory3 = new org.koin.core.instance.FactoryInstanceFactory(beanDefinition3);
        moduleBuilder.indexPrimaryType(instanceFactory3);
        new KoinDefinition(moduleBuilder, instanceFactory3);
        org.koin.core.qualifier.StringQualifier qualifier4 = org.koin.core.qualifier.QualifierKt.named("Consent.MarketingOffers");
        kotlin.jvm.functions.Function2 function4 = (scope, parameters) -> marketingOffersAction((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) parameters);
        org.koin.core.qualifier.StringQualifier rootQualifier4 = scopeRegistry.getRootScopeQualifier();
        List secondaryTypes4 = kotlin.collections.CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition beanDefinition4 = new org.koin.core.definition.BeanDefinition(rootQualifier4, Reflection.getOrCreateKotlinClass(PolicyContract.class), qualifier4, function4, kind, secondaryTypes4);
        org.koin.core.instance.FactoryInstanceFactory instanceFactory4 = new org.koin.core.instance.FactoryInstanceFactory(beanDefinition4);
        moduleBuilder.indexPrimaryType(instanceFactory4);
        new KoinDefinition(moduleBuilder, instanceFactory4);
        org.koin.core.qualifier.StringQualifier qualifier5 = org.koin.core.qualifier.QualifierKt.named("Consent.EULA");
        kotlin.jvm.functions.Function2 function5 = (scope, parameters) -> eulaAction((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) parameters);
        org.koin.core.qualifier.StringQualifier rootQualifier5 = scopeRegistry.getRootScopeQualifier();
        List secondaryTypes5 = kotlin.collections.CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition beanDefinition5 = new org.koin.core.definition.BeanDefinition(rootQualifier5, Reflection.getOrCreateKotlinClass(PolicyContract.class), qualifier5, function5, kind, secondaryTypes5);
        org.koin.core.instance.FactoryInstanceFactory instanceFactory5 = new org.koin.core.instance.FactoryInstanceFactory(beanDefinition5);
        moduleBuilder.indexPrimaryType(instanceFactory5);
        new KoinDefinition(moduleBuilder, instanceFactory5);
        org.koin.core.qualifier.StringQualifier qualifier6 = org.koin.core.qualifier.QualifierKt.named("Consent.PotentiallyUnsafeContent");
        kotlin.jvm.functions.Function2 function6 = (scope, parameters) -> unsafeContentAction((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) parameters);
        org.koin.core.qualifier.StringQualifier rootQualifier6 = scopeRegistry.getRootScopeQualifier();
        List secondaryTypes6 = kotlin.collections.CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition beanDefinition6 = new org.koin.core.definition.BeanDefinition(rootQualifier6, Reflection.getOrCreateKotlinClass(PolicyContract.class), qualifier6, function6, kind, secondaryTypes6);
        org.koin.core.instance.FactoryInstanceFactory instanceFactory6 = new org.koin.core.instance.FactoryInstanceFactory(beanDefinition6);
        moduleBuilder.indexPrimaryType(instanceFactory6);
        new KoinDefinition(moduleBuilder, instanceFactory6);
        org.koin.core.qualifier.StringQualifier qualifier7 = org.koin.core.qualifier.QualifierKt.named("Consent.PotentiallyUnwantedContent");
        kotlin.jvm.functions.Function2 function7 = (scope, parameters) -> unwantedContentAction((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.ParametersHolder) parameters);
        org.koin.core.qualifier.StringQualifier rootQualifier7 = scopeRegistry.getRootScopeQualifier();
        List secondaryTypes7 = kotlin.collections.CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition beanDefinition7 = new org.koin.core.definition.BeanDefinition(rootQualifier7, Reflection.getOrCreateKotlinClass(PolicyContract.class), qualifier7, function7, kind, secondaryTypes7);
        org.koin.core.instance.FactoryInstanceFactory instanceFactory7 = new org.koin.core.instance.FactoryInstanceFactory(beanDefinition7);
        moduleBuilder.indexPrimaryType(instanceFactory7);
        new KoinDefinition(moduleBuilder, instanceFactory7);
        // Returning Unit lets this method serve as the Kotlin builder callback that the module
        // field's lambda passes in.
        return Unit.INSTANCE;
    }

    /**
     * Each qualifier is paired with exactly one getter on SubscriptionEntryPoint, for example
     * "Consent.AnonymousUserAnalytics" with getAccountComponent(). Changing a pairing changes
     * which action that name resolves to, so each name and its method here must stay in step.
     */
    public static final PolicyContract anonymousAnalyticsAction(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
        // Every resolution looks up EntryPointHost in the scope again and asks it for the entry
        // point. Nothing is cached in this class between resolutions.
        return resolveConsentManager((EntryPointHost) scope.get(Reflection.getOrCreateKotlinClass(EntryPointHost.class), null, null)).getAccountComponent();
    }

    /**
     * "Consent.MarketingAnalytics" resolves to getSyncComponent(), following the same host lookup
     * as the other action methods.
     */
    public static final PolicyContract marketingAnalyticsAction(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
        // The host is looked up by type alone, with no qualifier and no parameters, so the one
        // unnamed EntryPointHost definition visible from the scope is used.
        return resolveConsentManager((EntryPointHost) scope.get(Reflection.getOrCreateKotlinClass(EntryPointHost.class), null, null)).getSyncComponent();
    }

    /**
     * "Consent.UserConsent" resolves to getPurchaseComponent().
     */
    public static final PolicyContract userConsentAction(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
        // If no EntryPointHost is defined, Koin's get throws before the entry point is reached.
        return resolveConsentManager((EntryPointHost) scope.get(Reflection.getOrCreateKotlinClass(EntryPointHost.class), null, null)).getPurchaseComponent();
    }

    /**
     * "Consent.MarketingOffers" resolves to getRestoreComponent().
     */
    public static final PolicyContract marketingOffersAction(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
        return resolveConsentManager((EntryPointHost) scope.get(Reflection.getOrCreateKotlinClass(EntryPointHost.class), null, null)).getRestoreComponent();
    }

    /**
     * "Consent.EULA" resolves to getEventComponent().
     */
    public static final PolicyContract eulaAction(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
        return resolveConsentManager((EntryPointHost) scope.get(Reflection.getOrCreateKotlinClass(EntryPointHost.class), null, null)).getEventComponent();
    }

    /**
     * "Consent.PotentiallyUnsafeContent" resolves to getTrialComponent().
     */
    public static final PolicyContract unsafeContentAction(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
        return resolveConsentManager((EntryPointHost) scope.get(Reflection.getOrCreateKotlinClass(EntryPointHost.class), null, null)).getTrialComponent();
    }

    /**
     * "Consent.PotentiallyUnwantedContent" resolves to getPlanComponent().
     */
    public static final PolicyContract unwantedContentAction(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
        return resolveConsentManager((EntryPointHost) scope.get(Reflection.getOrCreateKotlinClass(EntryPointHost.class), null, null)).getPlanComponent();
    }

    /**
     * The Koin application that loads this module must also provide EntryPointHost, because every
     * definition here fetches it when resolved.
     */
    public static final org.koin.core.module.Module getModule() { return module; }

    /**
     * The cast assumes the host returns a SubscriptionEntryPoint for this class key, and any other
     * type throws ClassCastException. A null result passes the cast and fails later, at the getter
     * call in the action methods.
     */
    public static final SubscriptionEntryPoint resolveConsentManager(EntryPointHost host) { return (SubscriptionEntryPoint) host.resolve(Reflection.getOrCreateKotlinClass(SubscriptionEntryPoint.class)); }
}
