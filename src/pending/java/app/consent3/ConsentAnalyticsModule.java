package app.consent3;

import app.entrypoint.EntryPointHost;

import app.pipeline2.PolicyContract;

import c01.e_2;

import kotlin.Unit;

import java.util.List;

import l01.d_2;

import kotlin.jvm.internal.Reflection;

public abstract class ConsentAnalyticsModule {
    /**
     * Built once, when the class is initialized, by passing defineModule as the builder callback.
     * Every getModule() call then returns this same instance.
     */
    public static final h01.a_2 module = p01.b_2.b(false, moduleBuilder -> defineModule((h01.a_2) moduleBuilder), 1, null);

    // Registers one named factory per consent setting; each resolves its action through the entry point.
    public static Unit defineModule(h01.a_2 moduleBuilder) {
        // All seven blocks below repeat the same steps: a qualifier name, a lambda that resolves
        // the action, a definition bound to PolicyContract under the root scope qualifier, and
        // registration on the builder. All seven share the PolicyContract type, so the qualifier
        // string is the only thing that tells them apart. Each name must stay unique, and a new
        // setting needs its own block.
        k01.c_2 qualifier = k01.b_2.b("Consent.AnonymousUserAnalytics");
        kotlin.jvm.functions.Function2 function = (scope, parameters) -> anonymousAnalyticsAction((n01.a_2) scope, (j01.a_2) parameters);
        d_2.a_2 scopeRegistry = d_2.e;
        k01.c_2 rootQualifier = scopeRegistry.a();
        // One kind value is reused for all seven definitions.
        c01.d_2 kind = c01.d_2.Factory;
        List secondaryTypes = jq0.v_2.m();
        c01.b_2 beanDefinition = new c01.b_2(rootQualifier, Reflection.getOrCreateKotlinClass(PolicyContract.class), qualifier, function, kind, secondaryTypes);
        f01.a_2 instanceFactory = new f01.a_2(beanDefinition);
        moduleBuilder.g(instanceFactory);
        new e_2(moduleBuilder, instanceFactory);
        k01.c_2 qualifier2 = k01.b_2.b("Consent.MarketingAnalytics");
        kotlin.jvm.functions.Function2 function2 = (scope, parameters) -> marketingAnalyticsAction((n01.a_2) scope, (j01.a_2) parameters);
        k01.c_2 rootQualifier2 = scopeRegistry.a();
        List secondaryTypes2 = jq0.v_2.m();
        c01.b_2 beanDefinition2 = new c01.b_2(rootQualifier2, Reflection.getOrCreateKotlinClass(PolicyContract.class), qualifier2, function2, kind, secondaryTypes2);
        f01.a_2 instanceFactory2 = new f01.a_2(beanDefinition2);
        moduleBuilder.g(instanceFactory2);
        new e_2(moduleBuilder, instanceFactory2);
        k01.c_2 qualifier3 = k01.b_2.b("Consent.UserConsent");
        kotlin.jvm.functions.Function2 function3 = (scope, parameters) -> userConsentAction((n01.a_2) scope, (j01.a_2) parameters);
        k01.c_2 rootQualifier3 = scopeRegistry.a();
        List secondaryTypes3 = jq0.v_2.m();
        c01.b_2 beanDefinition3 = new c01.b_2(rootQualifier3, Reflection.getOrCreateKotlinClass(PolicyContract.class), qualifier3, function3, kind, secondaryTypes3);
        f01.a_2 instanceFactory3 = new f01.a_2(beanDefinition3);
        moduleBuilder.g(instanceFactory3);
        new e_2(moduleBuilder, instanceFactory3);
        k01.c_2 qualifier4 = k01.b_2.b("Consent.MarketingOffers");
        kotlin.jvm.functions.Function2 function4 = (scope, parameters) -> marketingOffersAction((n01.a_2) scope, (j01.a_2) parameters);
        k01.c_2 rootQualifier4 = scopeRegistry.a();
        List secondaryTypes4 = jq0.v_2.m();
        c01.b_2 beanDefinition4 = new c01.b_2(rootQualifier4, Reflection.getOrCreateKotlinClass(PolicyContract.class), qualifier4, function4, kind, secondaryTypes4);
        f01.a_2 instanceFactory4 = new f01.a_2(beanDefinition4);
        moduleBuilder.g(instanceFactory4);
        new e_2(moduleBuilder, instanceFactory4);
        k01.c_2 qualifier5 = k01.b_2.b("Consent.EULA");
        kotlin.jvm.functions.Function2 function5 = (scope, parameters) -> eulaAction((n01.a_2) scope, (j01.a_2) parameters);
        k01.c_2 rootQualifier5 = scopeRegistry.a();
        List secondaryTypes5 = jq0.v_2.m();
        c01.b_2 beanDefinition5 = new c01.b_2(rootQualifier5, Reflection.getOrCreateKotlinClass(PolicyContract.class), qualifier5, function5, kind, secondaryTypes5);
        f01.a_2 instanceFactory5 = new f01.a_2(beanDefinition5);
        moduleBuilder.g(instanceFactory5);
        new e_2(moduleBuilder, instanceFactory5);
        k01.c_2 qualifier6 = k01.b_2.b("Consent.PotentiallyUnsafeContent");
        kotlin.jvm.functions.Function2 function6 = (scope, parameters) -> unsafeContentAction((n01.a_2) scope, (j01.a_2) parameters);
        k01.c_2 rootQualifier6 = scopeRegistry.a();
        List secondaryTypes6 = jq0.v_2.m();
        c01.b_2 beanDefinition6 = new c01.b_2(rootQualifier6, Reflection.getOrCreateKotlinClass(PolicyContract.class), qualifier6, function6, kind, secondaryTypes6);
        f01.a_2 instanceFactory6 = new f01.a_2(beanDefinition6);
        moduleBuilder.g(instanceFactory6);
        new e_2(moduleBuilder, instanceFactory6);
        k01.c_2 qualifier7 = k01.b_2.b("Consent.PotentiallyUnwantedContent");
        kotlin.jvm.functions.Function2 function7 = (scope, parameters) -> unwantedContentAction((n01.a_2) scope, (j01.a_2) parameters);
        k01.c_2 rootQualifier7 = scopeRegistry.a();
        List secondaryTypes7 = jq0.v_2.m();
        c01.b_2 beanDefinition7 = new c01.b_2(rootQualifier7, Reflection.getOrCreateKotlinClass(PolicyContract.class), qualifier7, function7, kind, secondaryTypes7);
        f01.a_2 instanceFactory7 = new f01.a_2(beanDefinition7);
        moduleBuilder.g(instanceFactory7);
        new e_2(moduleBuilder, instanceFactory7);
        return Unit.INSTANCE;
    }

    /**
     * Each qualifier is paired with exactly one getter on SubscriptionEntryPoint, for example
     * "Consent.AnonymousUserAnalytics" with getAccountComponent(). Changing a pairing changes
     * which action that name resolves to, so each name and its method here must stay in step.
     */
    public static final PolicyContract anonymousAnalyticsAction(n01.a_2 scope, j01.a_2 parameters) {
        // Every resolution looks up EntryPointHost in the scope again and asks it for the entry
        // point. Nothing is cached in this class between resolutions.
        return resolveConsentManager((EntryPointHost) scope.b(Reflection.getOrCreateKotlinClass(EntryPointHost.class), null, null)).getAccountComponent();
    }

    public static final PolicyContract marketingAnalyticsAction(n01.a_2 scope, j01.a_2 parameters) {
        return resolveConsentManager((EntryPointHost) scope.b(Reflection.getOrCreateKotlinClass(EntryPointHost.class), null, null)).getSyncComponent();
    }

    public static final PolicyContract userConsentAction(n01.a_2 scope, j01.a_2 parameters) {
        return resolveConsentManager((EntryPointHost) scope.b(Reflection.getOrCreateKotlinClass(EntryPointHost.class), null, null)).getPurchaseComponent();
    }

    public static final PolicyContract marketingOffersAction(n01.a_2 scope, j01.a_2 parameters) {
        return resolveConsentManager((EntryPointHost) scope.b(Reflection.getOrCreateKotlinClass(EntryPointHost.class), null, null)).getRestoreComponent();
    }

    public static final PolicyContract eulaAction(n01.a_2 scope, j01.a_2 parameters) {
        return resolveConsentManager((EntryPointHost) scope.b(Reflection.getOrCreateKotlinClass(EntryPointHost.class), null, null)).getEventComponent();
    }

    public static final PolicyContract unsafeContentAction(n01.a_2 scope, j01.a_2 parameters) {
        return resolveConsentManager((EntryPointHost) scope.b(Reflection.getOrCreateKotlinClass(EntryPointHost.class), null, null)).getTrialComponent();
    }

    public static final PolicyContract unwantedContentAction(n01.a_2 scope, j01.a_2 parameters) {
        return resolveConsentManager((EntryPointHost) scope.b(Reflection.getOrCreateKotlinClass(EntryPointHost.class), null, null)).getPlanComponent();
    }

    public static final h01.a_2 getModule() { return module; }

    /**
     * The cast assumes the host returns a SubscriptionEntryPoint for this class key, and any other
     * type throws ClassCastException. A null result passes the cast and fails later, at the getter
     * call in the action methods.
     */
    public static final SubscriptionEntryPoint resolveConsentManager(EntryPointHost host) { return (SubscriptionEntryPoint) host.getEntryPoint(Reflection.getOrCreateKotlinClass(SubscriptionEntryPoint.class)); }
}
