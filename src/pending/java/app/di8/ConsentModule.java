/*
 * Builds the Koin module that wires the consent stack: nine qualified consent policies, the
 * terms-of-use repositories, syncers and checkers, and the policy pipeline that runs them.
 * createConsentModule hands registerBindings to the module DSL, which pulls in four other modules
 * and then registers definitions whose lambdas call the static provide methods below. Each
 * provider resolves its collaborators lazily from the Scope at lookup time, by class and sometimes
 * a string qualifier, so the order of registration does not matter once the module is loaded. One
 * AppModule instance, created per registerBindings run, is captured by several lambdas and
 * supplies default values and the graph and client builders. StepRunner is the only singleton;
 * every other definition is a factory that builds a new instance on each lookup.
 */
package app.di8;

import retry.ApiClient;
import app.consent.EulaConsent;
import app.consent.GatedFlow;
import app.consent.LiveGridConsent;
import app.consent.PotentiallyUnsafeContentConsent;
import app.consent.PotentiallyUnwantedContentConsent;
import app.consent.tou.TouConsentChecker;
import app.consent.tou.TouConsentState;
import app.consent.tou.TouInteractionSync;
import app.consent.tou.TouVersionSync;
import app.consent2.ConsentDocument;
import app.consent2.ConsentTitle;
import app.consentlist.ConsentList;
import app.core.ConfigContext;
import app.data.Feature;
import app.feature.ActivationListener;
import app.feature.FeatureBuilder;
import app.feature.StateSource;
import app.fetch.FetchService;
import app.flow2.FlowHelper;
import io.ktor.client.HttpClient;
import app.http2.Url;
import app.identity.AppComponent;
import app.licensing.logging.Logger2;
import app.pipeline2.Pipeline;
import app.pipeline2.PolicyContract;
import app.pipeline2.PolicyProcessor;
import app.pipeline2.PolicyResolver;
import app.pipeline2.PolicyValidator;
import app.pipeline2.StepRunner;
import app.region2.CountryCodeResolver;
import app.resolve.Resolver;
import app.settings3.SettingRepository;
import app.settings3.SettingsSource;
import app.settings4.ConfigBinding;
import app.settings4.ConfigHolder;
import app.termsofuse.DefaultTermsOfUseSettings;
import app.termsofuse.TermsOfUseChecker;
import app.termsofuse.TermsOfUseSettings;
import kotlin.time.Clock;
import app.universal.FeatureConfig;

import com.quanorix.core.consent.universal.implementation.AnonymousUserAnalyticsConsentSource;
import com.quanorix.core.consent.universal.implementation.MarketingDataConsentSource;
import com.quanorix.core.consent.universal.implementation.MarketingOffersConsentSource;
import com.quanorix.core.consent.universal.implementation.UserConsentRepository;
import com.quanorix.core.consent.universal.termsofuse.repository.TermsOfUseRepository;
import com.quanorix.core.consent.universal.termsofuse.repository.TouVersionRepository;

import di.providers.SourceModule;

import injection2.AppModule;

import injection4.BytesDecoder;
import injection4.TermsOfUseManager;
import injection4.TermsOfUseMetadataParser;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import nl.ApplicationService;

import net.dalvetec.ModifiedSinceFetcher;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.scope.Scope;
import org.koin.dsl.DefinitionBindingKt;
import org.koin.dsl.ModuleDSLKt;

/**
 * Stateless holder of static functions: registerBindings declares the definitions, and the public
 * static provide methods are the bodies those definitions invoke. Nothing here is instantiated.
 */
public abstract class ConsentModule {

    // Body of the consent module: includes the dependent modules and registers every consent definition.
    public static Unit registerBindings(Module moduleDeclaration) {
        // Throws NullPointerException when the module receiver is null, before anything is
        // registered.
        moduleDeclaration.getClass();
        // Shared by the StepRunner, feature-set, ConsentList, ConsentTitle, ConsentDocument and
        // fetcher-factory lambdas below, so those defaults and builders all come from one
        // AppModule per module build. Building the module twice creates two separate AppModule
        // instances.
        final AppModule settings = new AppModule();
        // Included modules are loaded with this one, so collaborators requested below but not
        // declared here, such as FlowHelper, ApiClient, Clock, HttpClient or Resolver, have to be
        // declared in one of them or in some other loaded module; otherwise the matching get call
        // fails when the definition is first resolved.
        moduleDeclaration.includes(
                CoreModuleKt.createCoreModuleFrom(new ConfigContext()),
                AppStateMigrationModule.provideModule(new SourceModule()),
                UniversalFeatureModule.moduleFor(new FeatureConfig()),
                DataModule.buildModuleWith(new Feature())
        );

        // Every definition in this method is declared on the root scope qualifier, so all of them
        // resolve from the root scope and none is tied to a narrower scope lifetime.
        ScopeRegistry.Companion scopeRegistry = ScopeRegistry.Companion;

        // Kind.Singleton makes this the one shared StepRunner in the root scope. PolicyProcessor,
        // PolicyResolver and Pipeline each ask for StepRunner, and all of them receive this same
        // instance, built on first request from the nine qualified consent policies.
        BeanDefinition stepRunnerDefinition = new BeanDefinition(scopeRegistry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(StepRunner.class), null, new Function2() {
            @Override
            public Object invoke(Object scope, Object parameters) {
                Scope factory = (Scope) scope;
                ParametersHolder params = (ParametersHolder) parameters;
                // The lambda only adapts Koin's untyped (scope, parameters) pair to the typed
                // provider, passing along the captured AppModule as receiver.
                return provideConsentGroup(settings, factory, params);
            }
        }, Kind.Singleton, CollectionsKt.emptyList());
        // A SingleInstanceFactory caches the first created value, unlike the
        // FactoryInstanceFactory used by every later definition here.
        org.koin.core.instance.SingleInstanceFactory stepRunnerFactory = new org.koin.core.instance.SingleInstanceFactory(stepRunnerDefinition);
        // Registers the factory under its primary type, qualifier and scope so that
        // get(StepRunner) can find it.
        moduleDeclaration.indexPrimaryType(stepRunnerFactory);
        // singletons are only created eagerly when the module is marked for creation at start
        if (moduleDeclaration.get_createdAtStart()) {
            // Queues the singleton so Koin builds it while the application starts instead of on
            // first lookup. createConsentModule passes false as the created-at-start flag, so
            // modules built that way skip this branch.
            moduleDeclaration.prepareForCreationAtStart(stepRunnerFactory);
        }
        // Binding StepRunner again as a secondary type also adds it to the definition's
        // secondary-type list. This has no effect on a plain get(StepRunner), which already
        // matches the primary type.
        DefinitionBindingKt.bind(new KoinDefinition(moduleDeclaration, stepRunnerFactory),
                Reflection.getOrCreateKotlinClass(StepRunner.class));

        String name = "com.quanorix.core.consent.universal.di.qualifier.ConsentFeatureConfigs";
        // The qualifier is required to find this Set. A plain get(Set) without this exact
        // qualifier string does not match this definition.
        StringQualifier stringValue = new StringQualifier(name);
        BeanDefinition featureSetDefinition = new BeanDefinition(scopeRegistry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(Set.class), stringValue, new Function2() {
            @Override
            public Object invoke(Object scope, Object params) {
                Scope factory = (Scope) scope;
                ParametersHolder params2 = (ParametersHolder) params;
                // provideFeatureSet builds the set on each lookup from four new terms-of-use
                // components, so callers must not rely on getting the same set instance twice.
                return provideFeatureSet(settings, factory, params2);
            }
        }, Kind.Factory, CollectionsKt.emptyList());
        FactoryInstanceFactory featureSetFactory = new FactoryInstanceFactory(featureSetDefinition);
        moduleDeclaration.indexPrimaryType(featureSetFactory);
        DefinitionBindingKt.bind(new KoinDefinition(moduleDeclaration, featureSetFactory),
                Reflection.getOrCreateKotlinClass(Set.class));

        // Wraps the AppModule's default list in a ConsentList so Pipeline can ask for it by a
        // distinct type instead of a raw List, which would be ambiguous among bindings.
        BeanDefinition consentListDefinition = new BeanDefinition(scopeRegistry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(ConsentList.class), null, new Function2() {
            @Override
            public Object invoke(Object scope, Object params) {
                // Builds the wrapper on every lookup from whatever settings.defaultList() returns
                // at that moment; provideConsentResolver later unwraps it with getItems().
                return ConsentList.of(getConsentList((Scope) scope, (ParametersHolder) params));
            }

            private final List getConsentList(Scope factory, ParametersHolder params) {
                // Both arguments are only null-checked; the list itself depends on neither the
                // scope nor the parameters.
                factory.getClass();
                params.getClass();
                return settings.defaultList();
            }
        }, Kind.Factory, CollectionsKt.emptyList());
        FactoryInstanceFactory consentListFactory = new FactoryInstanceFactory(consentListDefinition);
        moduleDeclaration.indexPrimaryType(consentListFactory);
        DefinitionBindingKt.bind(new KoinDefinition(moduleDeclaration, consentListFactory),
                Reflection.getOrCreateKotlinClass(ConsentList.class));

        // Supplies ModifiedSinceFetcher.Factory, which SettingRepository needs. The value is built
        // from the HttpClient plus the URL and text taken out of the ConsentDocument and
        // ConsentTitle definitions declared just below.
        BeanDefinition fetcherDefinition = new BeanDefinition(scopeRegistry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(ModifiedSinceFetcher.Factory.class), null, new Function2() {
            @Override
            public Object invoke(Object scope, Object params) {
                Scope factory = (Scope) scope;
                ParametersHolder params2 = (ParametersHolder) params;
                return provideConsentSource(settings, factory, params2);
            }
        }, Kind.Factory, CollectionsKt.emptyList());
        FactoryInstanceFactory fetcherFactory = new FactoryInstanceFactory(fetcherDefinition);
        moduleDeclaration.indexPrimaryType(fetcherFactory);
        DefinitionBindingKt.bind(new KoinDefinition(moduleDeclaration, fetcherFactory),
                Reflection.getOrCreateKotlinClass(ModifiedSinceFetcher.Factory.class));

        // ConsentTitle and ConsentDocument wrap single AppModule defaults, a name string and a
        // base Url, so provideConsentSource can fetch them by type; each lookup re-reads the
        // default through a new wrapper.
        BeanDefinition consentTitleDefinition = new BeanDefinition(scopeRegistry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(ConsentTitle.class), null, new Function2() {
            @Override
            public Object invoke(Object scope, Object params) {
                return ConsentTitle.of(getTitle((Scope) scope, (ParametersHolder) params));
            }

            private final String getTitle(Scope factory, ParametersHolder params) {
                factory.getClass();
                params.getClass();
                return settings.defaultName();
            }
        }, Kind.Factory, CollectionsKt.emptyList());
        FactoryInstanceFactory consentTitleFactory = new FactoryInstanceFactory(consentTitleDefinition);
        moduleDeclaration.indexPrimaryType(consentTitleFactory);
        DefinitionBindingKt.bind(new KoinDefinition(moduleDeclaration, consentTitleFactory),
                Reflection.getOrCreateKotlinClass(ConsentTitle.class));

        BeanDefinition consentDocumentDefinition = new BeanDefinition(scopeRegistry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(ConsentDocument.class), null, new Function2() {
            @Override
            public Object invoke(Object scope, Object params) {
                return ConsentDocument.of(getDocument((Scope) scope, (ParametersHolder) params));
            }

            private final Url getDocument(Scope factory, ParametersHolder params) {
                factory.getClass();
                params.getClass();
                // The Url returned here is what provideConsentSource unwraps with getUrl() and
                // hands to createClientFactory.
                return settings.provideBaseUrl();
            }
        }, Kind.Factory, CollectionsKt.emptyList());
        FactoryInstanceFactory consentDocumentFactory = new FactoryInstanceFactory(consentDocumentDefinition);
        moduleDeclaration.indexPrimaryType(consentDocumentFactory);
        DefinitionBindingKt.bind(new KoinDefinition(moduleDeclaration, consentDocumentFactory),
                Reflection.getOrCreateKotlinClass(ConsentDocument.class));

        // Each of the nine consent definitions below has a concrete primary type plus a secondary
        // PolicyContract binding under a string qualifier. provideConsentGroup looks them up as
        // PolicyContract by these exact strings, so renaming a qualifier here requires the same
        // change there.
        StringQualifier name2 = new StringQualifier("Consent.AnonymousUserAnalytics");
        BeanDefinition anonymousConsentDefinition = new BeanDefinition(scopeRegistry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(AnonymousUserAnalyticsConsentSource.class), name2, new Function2() {
            @Override
            public Object invoke(Object scope, Object params) {
                Scope factory = (Scope) scope;
                ParametersHolder params2 = (ParametersHolder) params;
                return provideAnonymousConsent(factory, params2);
            }
        }, Kind.Factory, CollectionsKt.emptyList());
        FactoryInstanceFactory anonymousConsentFactory = new FactoryInstanceFactory(anonymousConsentDefinition);
        moduleDeclaration.indexPrimaryType(anonymousConsentFactory);
        // Binding PolicyContract together with the qualifier is what lets get(PolicyContract,
        // "Consent.AnonymousUserAnalytics") reach this AnonymousUserAnalyticsConsentSource
        // definition.
        DefinitionBindingKt.bind(new KoinDefinition(moduleDeclaration, anonymousConsentFactory),
                Reflection.getOrCreateKotlinClass(PolicyContract.class));

        // EULA, LiveGrid, PotentiallyUnsafeContent and PotentiallyUnwantedContent consents are
        // built with no dependencies; the other five consent providers resolve collaborators from
        // the scope.
        StringQualifier name3 = new StringQualifier("Consent.EULA");
        BeanDefinition eulaConsentDefinition = new BeanDefinition(scopeRegistry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(EulaConsent.class), name3, new Function2() {
            @Override
            public Object invoke(Object scope, Object params) {
                Scope factory = (Scope) scope;
                ParametersHolder params2 = (ParametersHolder) params;
                return provideEulaConsent(factory, params2);
            }
        }, Kind.Factory, CollectionsKt.emptyList());
        FactoryInstanceFactory eulaConsentFactory = new FactoryInstanceFactory(eulaConsentDefinition);
        moduleDeclaration.indexPrimaryType(eulaConsentFactory);
        DefinitionBindingKt.bind(new KoinDefinition(moduleDeclaration, eulaConsentFactory),
                Reflection.getOrCreateKotlinClass(PolicyContract.class));

        StringQualifier name4 = new StringQualifier("Consent.LiveGrid");
        BeanDefinition liveGridConsentDefinition = new BeanDefinition(scopeRegistry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(LiveGridConsent.class), name4, new Function2() {
            @Override
            public Object invoke(Object scope, Object params) {
                Scope factory = (Scope) scope;
                ParametersHolder params2 = (ParametersHolder) params;
                return provideLiveGridConsent(factory, params2);
            }
        }, Kind.Factory, CollectionsKt.emptyList());
        FactoryInstanceFactory liveGridConsentFactory = new FactoryInstanceFactory(liveGridConsentDefinition);
        moduleDeclaration.indexPrimaryType(liveGridConsentFactory);
        DefinitionBindingKt.bind(new KoinDefinition(moduleDeclaration, liveGridConsentFactory),
                Reflection.getOrCreateKotlinClass(PolicyContract.class));

        StringQualifier name5 = new StringQualifier("Consent.MarketingAnalytics");
        BeanDefinition marketingAnalyticsDefinition = new BeanDefinition(scopeRegistry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(MarketingDataConsentSource.class), name5, new Function2() {
            @Override
            public Object invoke(Object scope, Object params) {
                Scope factory = (Scope) scope;
                ParametersHolder params2 = (ParametersHolder) params;
                return provideMarketingAnalyticsConsent(factory, params2);
            }
        }, Kind.Factory, CollectionsKt.emptyList());
        FactoryInstanceFactory marketingAnalyticsFactory = new FactoryInstanceFactory(marketingAnalyticsDefinition);
        moduleDeclaration.indexPrimaryType(marketingAnalyticsFactory);
        DefinitionBindingKt.bind(new KoinDefinition(moduleDeclaration, marketingAnalyticsFactory),
                Reflection.getOrCreateKotlinClass(PolicyContract.class));

        StringQualifier name6 = new StringQualifier("Consent.MarketingOffers");
        BeanDefinition marketingOffersDefinition = new BeanDefinition(scopeRegistry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(MarketingOffersConsentSource.class), name6, new Function2() {
            @Override
            public Object invoke(Object scope, Object params) {
                Scope factory = (Scope) scope;
                ParametersHolder params2 = (ParametersHolder) params;
                return provideMarketingOffersConsent(factory, params2);
            }
        }, Kind.Factory, CollectionsKt.emptyList());
        FactoryInstanceFactory marketingOffersFactory = new FactoryInstanceFactory(marketingOffersDefinition);
        moduleDeclaration.indexPrimaryType(marketingOffersFactory);
        DefinitionBindingKt.bind(new KoinDefinition(moduleDeclaration, marketingOffersFactory),
                Reflection.getOrCreateKotlinClass(PolicyContract.class));

        StringQualifier name7 = new StringQualifier("Consent.PotentiallyUnsafeContent");
        BeanDefinition unsafeContentDefinition = new BeanDefinition(scopeRegistry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(PotentiallyUnsafeContentConsent.class), name7, new Function2() {
            @Override
            public Object invoke(Object scope, Object params) {
                Scope factory = (Scope) scope;
                ParametersHolder params2 = (ParametersHolder) params;
                return provideUnsafeContentConsent(factory, params2);
            }
        }, Kind.Factory, CollectionsKt.emptyList());
        FactoryInstanceFactory unsafeContentFactory = new FactoryInstanceFactory(unsafeContentDefinition);
        moduleDeclaration.indexPrimaryType(unsafeContentFactory);
        DefinitionBindingKt.bind(new KoinDefinition(moduleDeclaration, unsafeContentFactory),
                Reflection.getOrCreateKotlinClass(PolicyContract.class));

        StringQualifier name8 = new StringQualifier("Consent.PotentiallyUnwantedContent");
        BeanDefinition unwantedContentDefinition = new BeanDefinition(scopeRegistry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(PotentiallyUnwantedContentConsent.class), name8, new Function2() {
            @Override
            public Object invoke(Object scope, Object params) {
                Scope factory = (Scope) scope;
                ParametersHolder params2 = (ParametersHolder) params;
                return provideUnwantedContentConsent(factory, params2);
            }
        }, Kind.Factory, CollectionsKt.emptyList());
        FactoryInstanceFactory unwantedContentFactory = new FactoryInstanceFactory(unwantedContentDefinition);
        moduleDeclaration.indexPrimaryType(unwantedContentFactory);
        DefinitionBindingKt.bind(new KoinDefinition(moduleDeclaration, unwantedContentFactory),
                Reflection.getOrCreateKotlinClass(PolicyContract.class));

        // The terms-of-use consent is exposed as a GatedFlow. Through provideTermsOfUseConsent it
        // depends on TermsOfUseManager and TermsOfUseSettings, which are declared later in this
        // method; that is fine because lookups happen only when an instance is requested.
        StringQualifier name9 = new StringQualifier("Consent.TermsOfUseConsent");
        BeanDefinition termsOfUseConsentDefinition = new BeanDefinition(scopeRegistry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(GatedFlow.class), name9, new Function2() {
            @Override
            public Object invoke(Object scope, Object params) {
                Scope factory = (Scope) scope;
                ParametersHolder params2 = (ParametersHolder) params;
                return provideTermsOfUseConsent(factory, params2);
            }
        }, Kind.Factory, CollectionsKt.emptyList());
        FactoryInstanceFactory termsOfUseConsentFactory = new FactoryInstanceFactory(termsOfUseConsentDefinition);
        moduleDeclaration.indexPrimaryType(termsOfUseConsentFactory);
        DefinitionBindingKt.bind(new KoinDefinition(moduleDeclaration, termsOfUseConsentFactory),
                Reflection.getOrCreateKotlinClass(PolicyContract.class));

        // The last qualified policy. UserConsentRepository needs only a FlowHelper, resolved from
        // another module.
        StringQualifier name10 = new StringQualifier("Consent.UserConsent");
        BeanDefinition userConsentDefinition = new BeanDefinition(scopeRegistry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(UserConsentRepository.class), name10, new Function2() {
            @Override
            public Object invoke(Object scope, Object params) {
                Scope factory = (Scope) scope;
                ParametersHolder params2 = (ParametersHolder) params;
                return provideUserConsent(factory, params2);
            }
        }, Kind.Factory, CollectionsKt.emptyList());
        FactoryInstanceFactory userConsentFactory = new FactoryInstanceFactory(userConsentDefinition);
        moduleDeclaration.indexPrimaryType(userConsentFactory);
        DefinitionBindingKt.bind(new KoinDefinition(moduleDeclaration, userConsentFactory),
                Reflection.getOrCreateKotlinClass(PolicyContract.class));

        // From here to the policy pipeline, several definitions are indexed under their own class
        // only. SettingsSource, SettingRepository, TermsOfUseManager, TermsOfUseRepository,
        // TermsOfUseMetadataParser, TouVersionRepository, TermsOfUseChecker, ConfigBinding,
        // PolicyProcessor, PolicyValidator, PolicyResolver and Pipeline have no secondary types
        // and are reachable only by requesting that exact class.
        BeanDefinition settingsSourceDefinition = new BeanDefinition(scopeRegistry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(SettingsSource.class), null, new Function2() {
            @Override
            public Object invoke(Object scope, Object params) {
                Scope factory = (Scope) scope;
                ParametersHolder params2 = (ParametersHolder) params;
                return provideConsentSyncer(factory, params2);
            }
        }, Kind.Factory, CollectionsKt.emptyList());
        FactoryInstanceFactory settingsSourceFactory = new FactoryInstanceFactory(settingsSourceDefinition);
        moduleDeclaration.indexPrimaryType(settingsSourceFactory);
        // The KoinDefinition is built and dropped; registration already happened in
        // indexPrimaryType, and no bind call follows, so no extra type is attached.
        new KoinDefinition(moduleDeclaration, settingsSourceFactory);

        BeanDefinition settingRepositoryDefinition = new BeanDefinition(scopeRegistry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(SettingRepository.class), null, new Function2() {
            @Override
            public Object invoke(Object scope, Object params) {
                Scope factory = (Scope) scope;
                ParametersHolder params2 = (ParametersHolder) params;
                return provideConsentRegistry(factory, params2);
            }
        }, Kind.Factory, CollectionsKt.emptyList());
        FactoryInstanceFactory settingRepositoryFactory = new FactoryInstanceFactory(settingRepositoryDefinition);
        moduleDeclaration.indexPrimaryType(settingRepositoryFactory);
        new KoinDefinition(moduleDeclaration, settingRepositoryFactory);

        // TermsOfUseManager is built by provideConsentSettings. Being a factory, every consumer
        // (GatedFlow, TouConsentState, TouInteractionSync, TermsOfUseChecker) gets its own manager
        // with its own TermsOfUseRepository.
        BeanDefinition termsOfUseManagerDefinition = new BeanDefinition(scopeRegistry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(TermsOfUseManager.class), null, new Function2() {
            @Override
            public Object invoke(Object scope, Object params) {
                Scope factory = (Scope) scope;
                ParametersHolder params2 = (ParametersHolder) params;
                return provideConsentSettings(factory, params2);
            }
        }, Kind.Factory, CollectionsKt.emptyList());
        FactoryInstanceFactory termsOfUseManagerFactory = new FactoryInstanceFactory(termsOfUseManagerDefinition);
        moduleDeclaration.indexPrimaryType(termsOfUseManagerFactory);
        new KoinDefinition(moduleDeclaration, termsOfUseManagerFactory);

        // TermsOfUseRepository is a factory too. For example, one TouConsentState lookup yields
        // two separate repository instances, one passed in directly and one created inside its
        // TermsOfUseManager.
        BeanDefinition termsOfUseRepositoryDefinition = new BeanDefinition(scopeRegistry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(TermsOfUseRepository.class), null, new Function2() {
            @Override
            public Object invoke(Object scope, Object params) {
                Scope factory = (Scope) scope;
                ParametersHolder params2 = (ParametersHolder) params;
                return provideTouRepository(factory, params2);
            }
        }, Kind.Factory, CollectionsKt.emptyList());
        FactoryInstanceFactory termsOfUseRepositoryFactory = new FactoryInstanceFactory(termsOfUseRepositoryDefinition);
        moduleDeclaration.indexPrimaryType(termsOfUseRepositoryFactory);
        new KoinDefinition(moduleDeclaration, termsOfUseRepositoryFactory);

        // TermsOfUseMetadataParser needs a BytesDecoder from another module and is consumed only
        // by provideTouVersionRepository.
        BeanDefinition metadataParserDefinition = new BeanDefinition(scopeRegistry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(TermsOfUseMetadataParser.class), null, new Function2() {
            @Override
            public Object invoke(Object scope, Object params) {
                Scope factory = (Scope) scope;
                ParametersHolder params2 = (ParametersHolder) params;
                return provideTouStorage(factory, params2);
            }
        }, Kind.Factory, CollectionsKt.emptyList());
        FactoryInstanceFactory metadataParserFactory = new FactoryInstanceFactory(metadataParserDefinition);
        moduleDeclaration.indexPrimaryType(metadataParserFactory);
        new KoinDefinition(moduleDeclaration, metadataParserFactory);

        // TouVersionRepository combines FlowHelper, SettingRepository, the metadata parser and
        // Logger2, so one lookup creates a SettingRepository and, through it, a new
        // ModifiedSinceFetcher.Factory.
        BeanDefinition touVersionRepositoryDefinition = new BeanDefinition(scopeRegistry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(TouVersionRepository.class), null, new Function2() {
            @Override
            public Object invoke(Object scope, Object params) {
                Scope factory = (Scope) scope;
                ParametersHolder params2 = (ParametersHolder) params;
                return provideTouVersionRepository(factory, params2);
            }
        }, Kind.Factory, CollectionsKt.emptyList());
        FactoryInstanceFactory touVersionRepositoryFactory = new FactoryInstanceFactory(touVersionRepositoryDefinition);
        moduleDeclaration.indexPrimaryType(touVersionRepositoryFactory);
        new KoinDefinition(moduleDeclaration, touVersionRepositoryFactory);

        // TouConsentState and TouConsentChecker are each also bound as StateSource, and both are
        // fed into the feature set built by provideFeatureSet.
        BeanDefinition touConsentStateDefinition = new BeanDefinition(scopeRegistry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(TouConsentState.class), null, new Function2() {
            @Override
            public Object invoke(Object scope, Object params) {
                Scope factory = (Scope) scope;
                ParametersHolder params2 = (ParametersHolder) params;
                return provideConsentUseCase(factory, params2);
            }
        }, Kind.Factory, CollectionsKt.emptyList());
        FactoryInstanceFactory touConsentStateFactory = new FactoryInstanceFactory(touConsentStateDefinition);
        moduleDeclaration.indexPrimaryType(touConsentStateFactory);
        DefinitionBindingKt.bind(new KoinDefinition(moduleDeclaration, touConsentStateFactory),
                Reflection.getOrCreateKotlinClass(StateSource.class));

        // TouInteractionSync and TouVersionSync are each also bound as ActivationListener; like
        // the two StateSource types, all four are direct inputs to the qualified feature set.
        BeanDefinition touInteractionSyncDefinition = new BeanDefinition(scopeRegistry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(TouInteractionSync.class), null, new Function2() {
            @Override
            public Object invoke(Object scope, Object params) {
                Scope factory = (Scope) scope;
                ParametersHolder params2 = (ParametersHolder) params;
                return provideConsentUpdater(factory, params2);
            }
        }, Kind.Factory, CollectionsKt.emptyList());
        FactoryInstanceFactory touInteractionSyncFactory = new FactoryInstanceFactory(touInteractionSyncDefinition);
        moduleDeclaration.indexPrimaryType(touInteractionSyncFactory);
        DefinitionBindingKt.bind(new KoinDefinition(moduleDeclaration, touInteractionSyncFactory),
                Reflection.getOrCreateKotlinClass(ActivationListener.class));

        // TouConsentChecker reaches the singleton StepRunner indirectly through PolicyResolver, so
        // building it triggers creation of the nine consent policies if StepRunner does not exist
        // yet.
        BeanDefinition touConsentCheckerDefinition = new BeanDefinition(scopeRegistry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(TouConsentChecker.class), null, new Function2() {
            @Override
            public Object invoke(Object scope, Object params) {
                Scope factory = (Scope) scope;
                ParametersHolder params2 = (ParametersHolder) params;
                return provideTouInteraction(factory, params2);
            }
        }, Kind.Factory, CollectionsKt.emptyList());
        FactoryInstanceFactory touConsentCheckerFactory = new FactoryInstanceFactory(touConsentCheckerDefinition);
        moduleDeclaration.indexPrimaryType(touConsentCheckerFactory);
        DefinitionBindingKt.bind(new KoinDefinition(moduleDeclaration, touConsentCheckerFactory),
                Reflection.getOrCreateKotlinClass(StateSource.class));

        BeanDefinition touVersionSyncDefinition = new BeanDefinition(scopeRegistry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(TouVersionSync.class), null, new Function2() {
            @Override
            public Object invoke(Object scope, Object params) {
                Scope factory = (Scope) scope;
                ParametersHolder params2 = (ParametersHolder) params;
                return provideConsentSaver(factory, params2);
            }
        }, Kind.Factory, CollectionsKt.emptyList());
        FactoryInstanceFactory touVersionSyncFactory = new FactoryInstanceFactory(touVersionSyncDefinition);
        moduleDeclaration.indexPrimaryType(touVersionSyncFactory);
        DefinitionBindingKt.bind(new KoinDefinition(moduleDeclaration, touVersionSyncFactory),
                Reflection.getOrCreateKotlinClass(ActivationListener.class));

        // DefaultTermsOfUseSettings is the only implementation registered here for
        // TermsOfUseSettings, which GatedFlow, TouConsentState and TouConsentChecker request by
        // the interface.
        BeanDefinition defaultSettingsDefinition = new BeanDefinition(scopeRegistry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(DefaultTermsOfUseSettings.class), null, new Function2() {
            @Override
            public Object invoke(Object scope, Object params) {
                Scope factory = (Scope) scope;
                ParametersHolder params2 = (ParametersHolder) params;
                return provideDefaultConsent(factory, params2);
            }
        }, Kind.Factory, CollectionsKt.emptyList());
        FactoryInstanceFactory defaultSettingsFactory = new FactoryInstanceFactory(defaultSettingsDefinition);
        moduleDeclaration.indexPrimaryType(defaultSettingsFactory);
        // Binding TermsOfUseSettings as a secondary type lets consumers ask for the interface
        // while the definition keeps the concrete class as its primary type.
        DefinitionBindingKt.bind(new KoinDefinition(moduleDeclaration, defaultSettingsFactory),
                Reflection.getOrCreateKotlinClass(TermsOfUseSettings.class));

        // TermsOfUseChecker draws on the manager, the terms-of-use repository and the version
        // repository, each a new instance per lookup.
        BeanDefinition termsOfUseCheckerDefinition = new BeanDefinition(scopeRegistry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(TermsOfUseChecker.class), null, new Function2() {
            @Override
            public Object invoke(Object scope, Object params) {
                Scope factory = (Scope) scope;
                ParametersHolder params2 = (ParametersHolder) params;
                return provideConsentChecker(factory, params2);
            }
        }, Kind.Factory, CollectionsKt.emptyList());
        FactoryInstanceFactory termsOfUseCheckerFactory = new FactoryInstanceFactory(termsOfUseCheckerDefinition);
        moduleDeclaration.indexPrimaryType(termsOfUseCheckerFactory);
        new KoinDefinition(moduleDeclaration, termsOfUseCheckerFactory);

        // ConfigBinding needs a ConfigHolder and an ApplicationService, both declared outside this
        // module.
        BeanDefinition configBindingDefinition = new BeanDefinition(scopeRegistry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(ConfigBinding.class), null, new Function2() {
            @Override
            public Object invoke(Object scope, Object params) {
                Scope factory = (Scope) scope;
                ParametersHolder params2 = (ParametersHolder) params;
                return provideConsentNotifier(factory, params2);
            }
        }, Kind.Factory, CollectionsKt.emptyList());
        FactoryInstanceFactory configBindingFactory = new FactoryInstanceFactory(configBindingDefinition);
        moduleDeclaration.indexPrimaryType(configBindingFactory);
        new KoinDefinition(moduleDeclaration, configBindingFactory);

        // PolicyProcessor, PolicyValidator, PolicyResolver and Pipeline form the policy layer.
        // Processor, resolver and pipeline each take the shared StepRunner directly, while
        // PolicyValidator reaches it through a new PolicyProcessor.
        BeanDefinition policyProcessorDefinition = new BeanDefinition(scopeRegistry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(PolicyProcessor.class), null, new Function2() {
            @Override
            public Object invoke(Object scope, Object params) {
                Scope factory = (Scope) scope;
                ParametersHolder params2 = (ParametersHolder) params;
                return provideConsentFilter(factory, params2);
            }
        }, Kind.Factory, CollectionsKt.emptyList());
        FactoryInstanceFactory policyProcessorFactory = new FactoryInstanceFactory(policyProcessorDefinition);
        moduleDeclaration.indexPrimaryType(policyProcessorFactory);
        new KoinDefinition(moduleDeclaration, policyProcessorFactory);

        BeanDefinition policyValidatorDefinition = new BeanDefinition(scopeRegistry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(PolicyValidator.class), null, new Function2() {
            @Override
            public Object invoke(Object scope, Object params) {
                Scope factory = (Scope) scope;
                ParametersHolder params2 = (ParametersHolder) params;
                return provideConsentMapper(factory, params2);
            }
        }, Kind.Factory, CollectionsKt.emptyList());
        FactoryInstanceFactory policyValidatorFactory = new FactoryInstanceFactory(policyValidatorDefinition);
        moduleDeclaration.indexPrimaryType(policyValidatorFactory);
        new KoinDefinition(moduleDeclaration, policyValidatorFactory);

        BeanDefinition policyResolverDefinition = new BeanDefinition(scopeRegistry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(PolicyResolver.class), null, new Function2() {
            @Override
            public Object invoke(Object scope, Object params) {
                Scope factory = (Scope) scope;
                ParametersHolder params2 = (ParametersHolder) params;
                return provideConsentValidator(factory, params2);
            }
        }, Kind.Factory, CollectionsKt.emptyList());
        FactoryInstanceFactory policyResolverFactory = new FactoryInstanceFactory(policyResolverDefinition);
        moduleDeclaration.indexPrimaryType(policyResolverFactory);
        new KoinDefinition(moduleDeclaration, policyResolverFactory);

        // Pipeline is the only consumer of ConsentList: it pairs the shared StepRunner with the
        // unwrapped default list.
        BeanDefinition pipelineDefinition = new BeanDefinition(scopeRegistry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(Pipeline.class), null, new Function2() {
            @Override
            public Object invoke(Object scope, Object params) {
                Scope factory = (Scope) scope;
                ParametersHolder params2 = (ParametersHolder) params;
                return provideConsentResolver(factory, params2);
            }
        }, Kind.Factory, CollectionsKt.emptyList());
        FactoryInstanceFactory pipelineFactory = new FactoryInstanceFactory(pipelineDefinition);
        moduleDeclaration.indexPrimaryType(pipelineFactory);
        new KoinDefinition(moduleDeclaration, pipelineFactory);

        // Unit is returned because the module DSL expects a Kotlin function returning Unit.
        return Unit.INSTANCE;
    }

    /**
     * Gathers the nine consent policies by qualifier and passes them to AppModule.createGraph to
     * build the StepRunner. It runs once per root scope because its definition is the singleton.
     */
    public static final StepRunner provideConsentGroup(
            AppModule receiver,
            Scope factory,
            ParametersHolder params) {
        factory.getClass();
        params.getClass();
        // Each lookup pairs PolicyContract with a qualifier. Without the qualifier, Koin could not
        // tell the nine PolicyContract bindings apart.
        StringQualifier name = new StringQualifier("Consent.AnonymousUserAnalytics");
        Object anonymousConsent = factory.get(
                Reflection.getOrCreateKotlinClass(PolicyContract.class),
                name,
                null);

        // createGraph takes the policies by position in this order: anonymous analytics, marketing
        // analytics, marketing offers, user consent, terms of use, EULA, unsafe content, unwanted
        // content, LiveGrid. This differs from the registration order above, so any reordering
        // must follow createGraph's parameter list, not the declarations. A missing qualifier
        // fails the lookup here, at singleton creation.
        return receiver.createGraph((PolicyContract) anonymousConsent,
                (PolicyContract) factory.get(
                        Reflection.getOrCreateKotlinClass(PolicyContract.class),
                        new StringQualifier("Consent.MarketingAnalytics"),
                        null),
                (PolicyContract) factory.get(
                        Reflection.getOrCreateKotlinClass(PolicyContract.class),
                        new StringQualifier("Consent.MarketingOffers"),
                        null),
                (PolicyContract) factory.get(
                        Reflection.getOrCreateKotlinClass(PolicyContract.class),
                        new StringQualifier("Consent.UserConsent"),
                        null),
                (PolicyContract) factory.get(
                        Reflection.getOrCreateKotlinClass(PolicyContract.class),
                        new StringQualifier("Consent.TermsOfUseConsent"),
                        null),
                (PolicyContract) factory.get(
                        Reflection.getOrCreateKotlinClass(PolicyContract.class),
                        new StringQualifier("Consent.EULA"),
                        null),
                (PolicyContract) factory.get(
                        Reflection.getOrCreateKotlinClass(PolicyContract.class),
                        new StringQualifier("Consent.PotentiallyUnsafeContent"),
                        null),
                (PolicyContract) factory.get(
                        Reflection.getOrCreateKotlinClass(PolicyContract.class),
                        new StringQualifier("Consent.PotentiallyUnwantedContent"),
                        null),
                (PolicyContract) factory.get(
                        Reflection.getOrCreateKotlinClass(PolicyContract.class),
                        new StringQualifier("Consent.LiveGrid"),
                        null));
    }


    /**
     * Builds the qualified feature Set from the four terms-of-use components via
     * AppModule.createBindings. Each component is a new factory instance, so TouConsentChecker and
     * its PolicyResolver are created per call while sharing the singleton StepRunner.
     */
    public static final Set provideFeatureSet(
            AppModule receiver,
            Scope factory,
            ParametersHolder params) {
        factory.getClass();
        params.getClass();
        // The argument order (checker, version sync, consent state, interaction sync) follows
        // createBindings' parameters and differs from the order in which these types are declared.
        return receiver.createBindings(
                (TouConsentChecker) factory.get(
                        Reflection.getOrCreateKotlinClass(TouConsentChecker.class),
                        null,
                        null),
                (TouVersionSync) factory.get(
                        Reflection.getOrCreateKotlinClass(TouVersionSync.class),
                        null,
                        null),
                (TouConsentState) factory.get(
                        Reflection.getOrCreateKotlinClass(TouConsentState.class),
                        null,
                        null),
                (TouInteractionSync) factory.get(
                        Reflection.getOrCreateKotlinClass(TouInteractionSync.class),
                        null,
                        null));
    }

    /**
     * Assembles the terms-of-use GatedFlow from a new TermsOfUseManager and the registered
     * TermsOfUseSettings; it is returned as the "Consent.TermsOfUseConsent" PolicyContract.
     */
    public static final GatedFlow provideTermsOfUseConsent(
            Scope factory,
            ParametersHolder params) {
        // Like every provider here, both arguments are null-checked with getClass(), which throws
        // NullPointerException on null; the parameters are never otherwise read.
        factory.getClass();
        params.getClass();
        return new GatedFlow(
                (TermsOfUseManager) factory.get(
                        Reflection.getOrCreateKotlinClass(TermsOfUseManager.class),
                        null,
                        null),
                (TermsOfUseSettings) factory.get(
                        Reflection.getOrCreateKotlinClass(TermsOfUseSettings.class),
                        null,
                        null));
    }

    /**
     * UserConsentRepository is built from FlowHelper alone and serves as the "Consent.UserConsent"
     * policy.
     */
    public static final UserConsentRepository provideUserConsent(
            Scope factory,
            ParametersHolder params) {
        factory.getClass();
        params.getClass();
        Object flowHelper = factory.get(
                Reflection.getOrCreateKotlinClass(FlowHelper.class),
                null,
                null);

        return new UserConsentRepository((FlowHelper) flowHelper);
    }

    /**
     * SettingsSource takes ApiClient, FetchService, CountryCodeResolver and AppComponent, all from
     * other modules; only TouInteractionSync consumes it here.
     */
    public static final SettingsSource provideConsentSyncer(
            Scope factory,
            ParametersHolder params) {
        factory.getClass();
        params.getClass();
        return new SettingsSource(
                (ApiClient) factory.get(
                        Reflection.getOrCreateKotlinClass(ApiClient.class),
                        null,
                        null),
                (FetchService) factory.get(
                        Reflection.getOrCreateKotlinClass(FetchService.class),
                        null,
                        null),
                (CountryCodeResolver) factory.get(
                        Reflection.getOrCreateKotlinClass(CountryCodeResolver.class),
                        null,
                        null),
                (AppComponent) factory.get(
                        Reflection.getOrCreateKotlinClass(AppComponent.class),
                        null,
                        null));
    }

    /**
     * SettingRepository combines ApiClient with the ModifiedSinceFetcher.Factory from
     * provideConsentSource, so each call also re-reads the consent URL and title defaults.
     */
    public static final SettingRepository provideConsentRegistry(
            Scope factory,
            ParametersHolder params) {
        factory.getClass();
        params.getClass();
        return new SettingRepository(
                (ApiClient) factory.get(
                        Reflection.getOrCreateKotlinClass(ApiClient.class),
                        null,
                        null),
                (ModifiedSinceFetcher.Factory) factory.get(
                        Reflection.getOrCreateKotlinClass(ModifiedSinceFetcher.Factory.class),
                        null,
                        null));
    }


    /**
     * TermsOfUseManager receives its own new TermsOfUseRepository plus FlowHelper and Clock. Both
     * the manager and the repository take a Clock, resolved separately from the scope each time.
     */
    public static final TermsOfUseManager provideConsentSettings(
            Scope factory,
            ParametersHolder params) {
        factory.getClass();
        params.getClass();
        return new TermsOfUseManager(
                (TermsOfUseRepository) factory.get(
                        Reflection.getOrCreateKotlinClass(TermsOfUseRepository.class),
                        null,
                        null),
                (FlowHelper) factory.get(
                        Reflection.getOrCreateKotlinClass(FlowHelper.class),
                        null,
                        null),
                (Clock) factory.get(
                        Reflection.getOrCreateKotlinClass(Clock.class),
                        null,
                        null));
    }

    /**
     * TermsOfUseRepository needs only FlowHelper and Clock, so it can be built without any other
     * definition from this module.
     */
    public static final TermsOfUseRepository provideTouRepository(
            Scope factory,
            ParametersHolder params) {
        factory.getClass();
        params.getClass();
        return new TermsOfUseRepository(
                (FlowHelper) factory.get(
                        Reflection.getOrCreateKotlinClass(FlowHelper.class),
                        null,
                        null),
                (Clock) factory.get(
                        Reflection.getOrCreateKotlinClass(Clock.class),
                        null,
                        null));
    }


    /**
     * Provides the metadata parser from a BytesDecoder resolved elsewhere; it has no other inputs.
     */
    public static final TermsOfUseMetadataParser provideTouStorage(
            Scope factory,
            ParametersHolder params) {
        factory.getClass();
        params.getClass();
        return new TermsOfUseMetadataParser(
                (BytesDecoder) factory.get(
                        Reflection.getOrCreateKotlinClass(BytesDecoder.class),
                        null,
                        null));
    }

    /**
     * Building a TouVersionRepository creates a SettingRepository, which in turn creates a fetcher
     * factory, so one lookup touches HttpClient, ApiClient and the consent URL and title defaults.
     */
    public static final TouVersionRepository provideTouVersionRepository(
            Scope factory,
            ParametersHolder params) {
        factory.getClass();
        params.getClass();
        return new TouVersionRepository(
                (FlowHelper) factory.get(
                        Reflection.getOrCreateKotlinClass(FlowHelper.class),
                        null,
                        null),
                (SettingRepository) factory.get(
                        Reflection.getOrCreateKotlinClass(SettingRepository.class),
                        null,
                        null),
                (TermsOfUseMetadataParser) factory.get(
                        Reflection.getOrCreateKotlinClass(TermsOfUseMetadataParser.class),
                        null,
                        null),
                (Logger2) factory.get(
                        Reflection.getOrCreateKotlinClass(Logger2.class),
                        null,
                        null));
    }

    /**
     * TouConsentState gets a FeatureBuilder, a new TermsOfUseManager, a separate
     * TermsOfUseRepository and the settings. The manager holds its own repository, so state is
     * shared between the two only if it lives below them, for example in FlowHelper.
     */
    public static final TouConsentState provideConsentUseCase(
            Scope factory,
            ParametersHolder params) {
        factory.getClass();
        params.getClass();
        return new TouConsentState(
                (FeatureBuilder) factory.get(
                        Reflection.getOrCreateKotlinClass(FeatureBuilder.class),
                        null,
                        null),
                (TermsOfUseManager) factory.get(
                        Reflection.getOrCreateKotlinClass(TermsOfUseManager.class),
                        null,
                        null),
                (TermsOfUseRepository) factory.get(
                        Reflection.getOrCreateKotlinClass(TermsOfUseRepository.class),
                        null,
                        null),
                (TermsOfUseSettings) factory.get(
                        Reflection.getOrCreateKotlinClass(TermsOfUseSettings.class),
                        null,
                        null));
    }

    /**
     * TouInteractionSync is the widest terms-of-use consumer: Resolver, manager, repository,
     * version repository and SettingsSource, each a new instance except whatever its own providers
     * share.
     */
    public static final TouInteractionSync provideConsentUpdater(
            Scope factory,
            ParametersHolder params) {
        factory.getClass();
        params.getClass();
        return new TouInteractionSync(
                (Resolver) factory.get(
                        Reflection.getOrCreateKotlinClass(Resolver.class),
                        null,
                        null),
                (TermsOfUseManager) factory.get(
                        Reflection.getOrCreateKotlinClass(TermsOfUseManager.class),
                        null,
                        null),
                (TermsOfUseRepository) factory.get(
                        Reflection.getOrCreateKotlinClass(TermsOfUseRepository.class),
                        null,
                        null),
                (TouVersionRepository) factory.get(
                        Reflection.getOrCreateKotlinClass(TouVersionRepository.class),
                        null,
                        null),
                (SettingsSource) factory.get(
                        Reflection.getOrCreateKotlinClass(SettingsSource.class),
                        null,
                        null));
    }

    /**
     * Builds the conditional-fetch client factory: AppModule.createClientFactory receives the
     * HttpClient, the Url unwrapped from ConsentDocument and the text unwrapped from ConsentTitle.
     * Both values come from the same captured AppModule defaults.
     */
    public static final ModifiedSinceFetcher.Factory provideConsentSource(
            AppModule receiver,
            Scope factory,
            ParametersHolder params) {
        factory.getClass();
        params.getClass();
        // The receiver is the AppModule captured in registerBindings, not one resolved from the
        // scope.
        return receiver.createClientFactory(
                (HttpClient) factory.get(
                        Reflection.getOrCreateKotlinClass(HttpClient.class),
                        null,
                        null),
                ((ConsentDocument) factory.get(
                        Reflection.getOrCreateKotlinClass(ConsentDocument.class),
                        null,
                        null)).getUrl(),
                ((ConsentTitle) factory.get(
                        Reflection.getOrCreateKotlinClass(ConsentTitle.class),
                        null,
                        null)).getText());
    }

    /**
     * TouConsentChecker combines a PolicyResolver, which holds the singleton StepRunner, with a
     * FeatureBuilder and the terms-of-use settings.
     */
    public static final TouConsentChecker provideTouInteraction(
            Scope factory,
            ParametersHolder params) {
        factory.getClass();
        params.getClass();
        return new TouConsentChecker(
                (PolicyResolver) factory.get(
                        Reflection.getOrCreateKotlinClass(PolicyResolver.class),
                        null,
                        null),
                (FeatureBuilder) factory.get(
                        Reflection.getOrCreateKotlinClass(FeatureBuilder.class),
                        null,
                        null),
                (TermsOfUseSettings) factory.get(
                        Reflection.getOrCreateKotlinClass(TermsOfUseSettings.class),
                        null,
                        null));
    }

    /**
     * TouVersionSync pairs a new TouVersionRepository with the Resolver from another module.
     */
    public static final TouVersionSync provideConsentSaver(
            Scope factory,
            ParametersHolder params) {
        factory.getClass();
        params.getClass();
        return new TouVersionSync(
                (TouVersionRepository) factory.get(
                        Reflection.getOrCreateKotlinClass(TouVersionRepository.class),
                        null,
                        null),
                (Resolver) factory.get(
                        Reflection.getOrCreateKotlinClass(Resolver.class),
                        null,
                        null));
    }


    /**
     * Returns a new DefaultTermsOfUseSettings each time; nothing here keeps settings state between
     * lookups.
     */
    public static final DefaultTermsOfUseSettings provideDefaultConsent(
            Scope factory,
            ParametersHolder params) {
        factory.getClass();
        params.getClass();
        return new DefaultTermsOfUseSettings();
    }


    /**
     * TermsOfUseChecker gets three collaborators, each built afresh, so it does not share
     * repositories with TouConsentState or TouInteractionSync instances.
     */
    public static final TermsOfUseChecker provideConsentChecker(
            Scope factory,
            ParametersHolder params) {
        factory.getClass();
        params.getClass();
        return new TermsOfUseChecker(
                (TermsOfUseManager) factory.get(
                        Reflection.getOrCreateKotlinClass(TermsOfUseManager.class),
                        null,
                        null),
                (TermsOfUseRepository) factory.get(
                        Reflection.getOrCreateKotlinClass(TermsOfUseRepository.class),
                        null,
                        null),
                (TouVersionRepository) factory.get(
                        Reflection.getOrCreateKotlinClass(TouVersionRepository.class),
                        null,
                        null));
    }

    /**
     * ConfigBinding is assembled from ConfigHolder and ApplicationService, neither of which is
     * declared in this module.
     */
    public static final ConfigBinding provideConsentNotifier(
            Scope factory,
            ParametersHolder params) {
        factory.getClass();
        params.getClass();
        return new ConfigBinding(
                (ConfigHolder) factory.get(
                        Reflection.getOrCreateKotlinClass(ConfigHolder.class),
                        null,
                        null),
                (ApplicationService) factory.get(
                        Reflection.getOrCreateKotlinClass(ApplicationService.class),
                        null,
                        null));
    }


    /**
     * Wraps the shared StepRunner; PolicyValidator is its only consumer declared here.
     */
    public static final PolicyProcessor provideConsentFilter(
            Scope factory,
            ParametersHolder params) {
        factory.getClass();
        params.getClass();
        return new PolicyProcessor(
                (StepRunner) factory.get(
                        Reflection.getOrCreateKotlinClass(StepRunner.class),
                        null,
                        null));
    }

    /**
     * PolicyValidator gets a new PolicyProcessor per lookup, and each processor holds the same
     * singleton StepRunner.
     */
    public static final PolicyValidator provideConsentMapper(
            Scope factory,
            ParametersHolder params) {
        factory.getClass();
        params.getClass();
        return new PolicyValidator(
                (PolicyProcessor) factory.get(
                        Reflection.getOrCreateKotlinClass(PolicyProcessor.class),
                        null,
                        null));
    }

    /**
     * PolicyResolver wraps the same singleton StepRunner as PolicyProcessor and Pipeline.
     */
    public static final PolicyResolver provideConsentValidator(
            Scope factory,
            ParametersHolder params) {
        factory.getClass();
        params.getClass();
        return new PolicyResolver(
                (StepRunner) factory.get(
                        Reflection.getOrCreateKotlinClass(StepRunner.class),
                        null,
                        null));
    }

    /**
     * Builds a Pipeline from the shared StepRunner and the items of the default consent list.
     */
    public static final Pipeline provideConsentResolver(
            Scope factory,
            ParametersHolder params) {
        factory.getClass();
        params.getClass();

        // Resolving StepRunner first means a first Pipeline lookup may trigger creation of all
        // nine consent policies before the list is read.
        StepRunner runner = (StepRunner) factory.get(
                Reflection.getOrCreateKotlinClass(StepRunner.class),
                null,
                null);

        Object anyObject = factory.get(
                Reflection.getOrCreateKotlinClass(ConsentList.class),
                null,
                null);

        // The list reaching Pipeline is settings.defaultList() passed through ConsentList.of and
        // getItems(); an empty default list therefore arrives here unchanged as an empty item
        // list.
        Pipeline resultResolver = new Pipeline(runner, ((ConsentList) anyObject).getItems(), null);

        return resultResolver;
    }

    /**
     * The "Consent.AnonymousUserAnalytics" policy, built from FlowHelper alone.
     */
    public static final AnonymousUserAnalyticsConsentSource provideAnonymousConsent(
            Scope factory,
            ParametersHolder params) {
        factory.getClass();
        params.getClass();
        return new AnonymousUserAnalyticsConsentSource(
                (FlowHelper) factory.get(
                        Reflection.getOrCreateKotlinClass(FlowHelper.class),
                        null,
                        null));
    }

    /**
     * EulaConsent takes no dependencies; the scope and parameters are only null-checked.
     */
    public static final EulaConsent provideEulaConsent(
            Scope factory,
            ParametersHolder params) {
        factory.getClass();
        params.getClass();
        return new EulaConsent();
    }

    /**
     * LiveGridConsent is also dependency-free and becomes the last argument of createGraph.
     */
    public static final LiveGridConsent provideLiveGridConsent(
            Scope factory,
            ParametersHolder params) {
        factory.getClass();
        params.getClass();
        return new LiveGridConsent();
    }

    /**
     * Backs the "Consent.MarketingAnalytics" qualifier with a MarketingDataConsentSource built
     * from FlowHelper.
     */
    public static final MarketingDataConsentSource provideMarketingAnalyticsConsent(
            Scope factory,
            ParametersHolder params) {
        factory.getClass();
        params.getClass();
        return new MarketingDataConsentSource(
                (FlowHelper) factory.get(
                        Reflection.getOrCreateKotlinClass(FlowHelper.class),
                        null,
                        null));
    }

    /**
     * Backs the "Consent.MarketingOffers" qualifier; like the analytics sources it needs only
     * FlowHelper.
     */
    public static final MarketingOffersConsentSource provideMarketingOffersConsent(
            Scope factory,
            ParametersHolder params) {
        factory.getClass();
        params.getClass();
        return new MarketingOffersConsentSource(
                (FlowHelper) factory.get(
                        Reflection.getOrCreateKotlinClass(FlowHelper.class),
                        null,
                        null));
    }

    /**
     * Dependency-free policy registered under "Consent.PotentiallyUnsafeContent".
     */
    public static final PotentiallyUnsafeContentConsent provideUnsafeContentConsent(
            Scope factory,
            ParametersHolder params) {
        factory.getClass();
        params.getClass();
        return new PotentiallyUnsafeContentConsent();
    }

    /**
     * Dependency-free policy registered under "Consent.PotentiallyUnwantedContent".
     */
    public static final PotentiallyUnwantedContentConsent provideUnwantedContentConsent(
            Scope factory,
            ParametersHolder params) {
        factory.getClass();
        params.getClass();
        return new PotentiallyUnwantedContentConsent();
    }

    /**
     * Entry point: returns a new Module each call, and each one creates its own AppModule when the
     * DSL runs registerBindings.
     */
    public static final Module createConsentModule() {
        // The first argument is the module's created-at-start flag; false keeps the StepRunner
        // singleton lazy, so it is built on first lookup.
        return ModuleDSLKt.module(
                false,
                new Function1() {
                    @Override
                    public Object invoke(Object moduleDeclaration) {
                        return registerBindings((Module) moduleDeclaration);
                    }
                }
        );
    }

    /**
     * Null-checks the receiver and then delegates to createConsentModule; the resulting bindings
     * use the AppModule that registerBindings creates for itself.
     */
    public static final Module createConsentModuleFor(AppModule receiver) {
        receiver.getClass();
        return createConsentModule();
    }
}
