/*
 * Builds a Koin module that wires account association, sign-in, license sync and subscription
 * objects into one dependency graph. Each provide method pulls its constructor arguments out of
 * the resolving Scope by type, and for a few by string qualifier, then returns a new object; none
 * of them reads its ParametersHolder argument. registerDefinitions first includes seven other
 * modules, then registers one factory definition in the root scope for each of 55 distinct types,
 * each pointing at one provide method, and binds a few of them to an extra type. Because every
 * definition is a factory, each lookup runs its provide method again and rebuilds the whole
 * dependency tree beneath it. createDefaultModule and createRootModule wrap registerDefinitions in
 * a module that is not created at start.
 */
package app.di8;

import account.sync.AccountSyncFlowFactory;
import account.sync.AccountSyncLoader;
import account.sync2.AssociationSync;
import account.sync2.LocalChangesSync;
import account.sync2.RequestSender;
import account.sync2.SyncRetryWrapper;
import account.sync2.SyncRetryer;
import accountsync.AccountActivator;
import accountsync.AccountSessionSource;
import retry.ApiClient;
import app.accountapi.AccountApiService;
import app.accountfeature.AccountFeature;
import app.accountfeature.CombinedFeature;
import app.accountfeature.DeviceFeature;
import app.accountfeature.Feature;
import app.accountfeature.LicenseFeature;
import app.accountfeature.SignatureFeature;
import app.accountfeature.TelemetryFeature;
import app.association4.AssociationComponents;
import app.association4.AssociationHolder;
import app.association4.AssociationIdFetcher;
import app.association4.AssociationInitializer;
import app.association4.AssociationInteractor;
import app.association4.AssociationStatusObserver;
import app.association4.AssociationStatusReader;
import app.association4.RepositoryHolder;
import app.auth.flow.ComponentHolder;
import app.auth.flow.ConnectFlowUseCase;
import app.auth.flow.ResultDispatcher;
import app.callback.Producer;
import app.check.ResultCheck;
import app.crypto.signing.SignatureParams;
import app.factory.PushFactory;
import app.feature.ActivationListener;
import app.feature.FeatureBuilder;
import app.feature.StateSource;
import app.fetch.FetchService;
import app.filter3.ListAccessFilter;
import app.flow2.FlowHelper;
import app.identity.DeviceManufacturer;
import app.identity.DeviceModel;
import app.license5.LegacySessionBundle;
import app.license5.LicenseAlertLoader;
import app.license5.SessionBundle;
import app.licensing.logging.Logger2;
import app.pushlogin.LoginUseCase;
import app.region.RegionResolver;
import app.repository.ContactResolver;
import app.session2.SessionHolder;
import app.sessionapi.SessionSource;
import app.suspend.SuspendResultChecker;
import app.sync.license.LicenseSync;
import app.sync.license.LicenseSyncState;
import auth.AuthSource;
import authsession.AuthSessionProvider;
import callfilter.lookup.CallFilterStateLoader;
import com.quanorix.core.pushmessaging.universal.PushRegistrationProvider;
import com.quanorix.feature.pelnero.domain.association.AssociationNotifier;
import com.quanorix.feature.pelnero.domain.association.DeviceNameFlowProvider;
import com.quanorix.feature.pelnero.domain.association.DeviceNameUpdater;
import com.quanorix.feature.pelnero.domain.association.PreAssociationEmailResolver;
import com.quanorix.feature.pelnero.domain.sync.SyncSourceProvider;
import config.Config;
import coreconfig.ConfigContext;
import datasource.DataSourceConfig;
import device.info.NameFetcher;
import gateway.Gateway;
import di.providers.SourceModule;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import app.common.AppConfig;
import licenseinfo.HttpResponse;
import licenseinfo.LicenseCatalog;
import licenseinfo.LicenseInfoProvider;
import licenseinfo.LicenseOptions;
import licenseinfo.LicenseRules;
import licenseinfo.NetworkMonitor;
import licensesync.DefaultModuleFactory;
import licensesync.LicenseSyncFactory;
import nl.Handler2;
import nl.Processor;
import nl.Transformer2;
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
import threading.ConfigProvider;
import profile.ProfileAssociator;
import profile.ProfileProvider;
import profile.ProfileSyncer;
import pushtask.PushTaskCore;
import pushtask.PushTaskStub;
import registration.RegistrationKey;
import reporting.StubReporterKey;
import reporting.TaskReporterKey;
import resolver.Resolver;
import settings.AppSettingsProvider;
import subscription.SubscriptionSource;
import telemetry.TelemetryClient;
import telemetry.TelemetryTracker;
import kotlin.time.Clock;

/**
 * Is abstract and has only static members, so nothing here depends on an instance. Each provide
 * method has the (Scope, ParametersHolder) shape of a Koin definition, so a lambda in
 * registerDefinitions can call it directly. Nothing is built when the module is defined; these
 * methods run only when something asks the scope for the type they return.
 */
public abstract class AccountModule {
    /**
     * Builds an AssociationStatusReader around the scope's FlowHelper. FlowHelper has no
     * definition in this module, so this lookup succeeds only if another loaded module supplies
     * it. The reader is a factory, so every type below that takes an AssociationStatusReader gets
     * its own new reader, each wrapping whatever FlowHelper the scope returns.
     */
    public static AssociationStatusReader provideAccountCredentials(Scope bind, ParametersHolder provides) {
        return new AssociationStatusReader((FlowHelper)bind.get(Reflection.getOrCreateKotlinClass(FlowHelper.class), null, null));
    }

    /**
     * Builds AccountFeature from AccountApiService, SignatureParams, LoginUseCase, NameFetcher and
     * AssociationInteractor, resolved in that order because Java evaluates arguments left to
     * right. AccountApiService, SignatureParams, LoginUseCase and AssociationInteractor are
     * factories defined in this module, so each AccountFeature gets fresh copies of them that no
     * other object shares. NameFetcher has no definition here and must come from another module.
     */
    public static AccountFeature provideLicenseActivator(Scope bind, ParametersHolder provides) {
        return new AccountFeature(
                (AccountApiService)bind.get(Reflection.getOrCreateKotlinClass(AccountApiService.class), null, null),
                (SignatureParams)bind.get(Reflection.getOrCreateKotlinClass(SignatureParams.class), null, null),
                (LoginUseCase)bind.get(Reflection.getOrCreateKotlinClass(LoginUseCase.class), null, null),
                (NameFetcher)bind.get(Reflection.getOrCreateKotlinClass(NameFetcher.class), null, null),
                (AssociationInteractor)bind.get(Reflection.getOrCreateKotlinClass(AssociationInteractor.class), null, null)
        );
    }

    /**
     * Builds an AssociationStatusObserver over FlowHelper. AccountSessionSource is the only type
     * in this module that requests one, so in practice one observer is built for each
     * AccountSessionSource.
     */
    public static AssociationStatusObserver provideDeviceRegistry(Scope bind, ParametersHolder provides) {
        return new AssociationStatusObserver((FlowHelper)bind.get(Reflection.getOrCreateKotlinClass(FlowHelper.class), null, null));
    }

    /**
     * Builds a DeviceNameFlowProvider over FlowHelper. Both AccountSyncFlowFactory and
     * AccountActivator request one. Resolving a single AccountActivator therefore creates two
     * providers: one passed to it directly and one inside the AccountSyncFlowFactory it receives.
     */
    public static DeviceNameFlowProvider provideDeviceIdentity(Scope bind, ParametersHolder provides) {
        return new DeviceNameFlowProvider((FlowHelper)bind.get(Reflection.getOrCreateKotlinClass(FlowHelper.class), null, null));
    }

    /**
     * Builds an AssociationIdFetcher from a new AssociationStatusReader and the scope's
     * NameFetcher. No definition in this module takes an AssociationIdFetcher as a dependency.
     */
    public static AssociationIdFetcher provideAssociationCoordinator(Scope bind, ParametersHolder provides) {
        return new AssociationIdFetcher((AssociationStatusReader)bind.get(Reflection.getOrCreateKotlinClass(AssociationStatusReader.class), null, null), (NameFetcher)bind.get(Reflection.getOrCreateKotlinClass(NameFetcher.class), null, null));
    }

    /**
     * Builds an AssociationHolder from a PreAssociationEmailResolver. That resolver is itself a
     * factory that needs an AssociationStatusReader and a FlowHelper, so one lookup here builds
     * one holder, one resolver and one reader, and looks up FlowHelper twice: once for the reader
     * and once for the resolver.
     */
    public static AssociationHolder provideAssociationStore(Scope bind, ParametersHolder provides) {
        return new AssociationHolder((PreAssociationEmailResolver)bind.get(Reflection.getOrCreateKotlinClass(PreAssociationEmailResolver.class), null, null));
    }

    /**
     * Builds an AssociationInitializer around a new AssociationInteractor, which in turn builds
     * its own AssociationNotifier.
     */
    public static AssociationInitializer provideAssociationRefresher(Scope bind, ParametersHolder provides) {
        return new AssociationInitializer((AssociationInteractor)bind.get(Reflection.getOrCreateKotlinClass(AssociationInteractor.class), null, null));
    }

    /**
     * Builds a RepositoryHolder over FlowHelper. ComponentHolder is the only type in this module
     * that takes one.
     */
    public static RepositoryHolder provideAssociationSettings(Scope bind, ParametersHolder provides) {
        return new RepositoryHolder((FlowHelper)bind.get(Reflection.getOrCreateKotlinClass(FlowHelper.class), null, null));
    }

    /**
     * Builds an AssociationInteractor from FlowHelper and an AssociationNotifier, the notifier
     * also wrapping FlowHelper. Many definitions here take an interactor, including every Feature
     * variant, LicenseFeature, ConnectFlowUseCase, ComponentHolder and DeviceNameUpdater. Each is
     * a separate factory product, so any state an interactor keeps in its own fields is visible
     * only to the object that received it.
     */
    public static AssociationInteractor provideAssociationManager(Scope bind, ParametersHolder provides) {
        return new AssociationInteractor((FlowHelper)bind.get(Reflection.getOrCreateKotlinClass(FlowHelper.class), null, null), (AssociationNotifier)bind.get(Reflection.getOrCreateKotlinClass(AssociationNotifier.class), null, null));
    }

    /**
     * Builds AssociationComponents from a reader, an interactor and FlowHelper. FlowHelper is
     * looked up four times per call: once inside the reader, once inside the interactor, once
     * inside that interactor's notifier, and once for the direct argument.
     */
    public static AssociationComponents provideSyncCoordinator(Scope bind, ParametersHolder provides) {
        return new AssociationComponents((AssociationStatusReader)bind.get(Reflection.getOrCreateKotlinClass(AssociationStatusReader.class), null, null), (AssociationInteractor)bind.get(Reflection.getOrCreateKotlinClass(AssociationInteractor.class), null, null), (FlowHelper)bind.get(Reflection.getOrCreateKotlinClass(FlowHelper.class), null, null));
    }

    /**
     * Builds a SessionHolder around a new reader. registerDefinitions also binds this definition
     * to SessionSource, so a lookup by either type runs this method.
     */
    public static SessionHolder provideSyncScheduler(Scope bind, ParametersHolder provides) {
        return new SessionHolder((AssociationStatusReader)bind.get(Reflection.getOrCreateKotlinClass(AssociationStatusReader.class), null, null));
    }

    /**
     * Unlike the other provide methods, this one receives a LicenseSyncFactory that does not come
     * from the scope. registerDefinitions passes in the single factory it created, and this method
     * delegates construction to its create method with a SyncRetryer and a Resolver. Because
     * SyncRetryer is a factory here, each LicenseSync gets a new retryer and the whole tree
     * beneath it.
     */
    public static LicenseSync provideSubscriptionLoader(LicenseSyncFactory licenseSyncFactory, Scope bind, ParametersHolder provides) {
        return licenseSyncFactory.create((SyncRetryer)bind.get(Reflection.getOrCreateKotlinClass(SyncRetryer.class), null, null), (Resolver)bind.get(Reflection.getOrCreateKotlinClass(Resolver.class), null, null));
    }

    /**
     * Builds TelemetryFeature from the scope's TelemetryClient, which has no definition in this
     * module.
     */
    public static TelemetryFeature provideProductCatalog(Scope bind, ParametersHolder provides) {
        return new TelemetryFeature((TelemetryClient)bind.get(Reflection.getOrCreateKotlinClass(TelemetryClient.class), null, null));
    }

    /**
     * Builds AuthSessionProvider from ApiClient and FetchService. ProfileProvider,
     * ProfileAssociator, ProfileSyncer and SignatureParams are built from the same two types in
     * the same order. LicenseFeature is the only consumer in this module.
     */
    public static AuthSessionProvider provideProductRecords(Scope bind, ParametersHolder provides) {
        return new AuthSessionProvider((ApiClient)bind.get(Reflection.getOrCreateKotlinClass(ApiClient.class), null, null), (FetchService)bind.get(Reflection.getOrCreateKotlinClass(FetchService.class), null, null));
    }

    /**
     * Builds ProfileProvider from ApiClient and FetchService; AssociationSync is the type here
     * that requests it.
     */
    public static ProfileProvider provideProductSync(Scope bind, ParametersHolder provides) {
        return new ProfileProvider((ApiClient)bind.get(Reflection.getOrCreateKotlinClass(ApiClient.class), null, null), (FetchService)bind.get(Reflection.getOrCreateKotlinClass(FetchService.class), null, null));
    }

    /**
     * Builds ProfileAssociator from ApiClient and FetchService; RequestSender takes it as its
     * first argument.
     */
    public static ProfileAssociator provideProductRepository(Scope bind, ParametersHolder provides) {
        return new ProfileAssociator((ApiClient)bind.get(Reflection.getOrCreateKotlinClass(ApiClient.class), null, null), (FetchService)bind.get(Reflection.getOrCreateKotlinClass(FetchService.class), null, null));
    }

    /**
     * Builds ProfileSyncer from ApiClient and FetchService; LocalChangesSync is the type here that
     * requests it.
     */
    public static ProfileSyncer provideProductSubscriptionStore(Scope bind, ParametersHolder provides) {
        return new ProfileSyncer((ApiClient)bind.get(Reflection.getOrCreateKotlinClass(ApiClient.class), null, null), (FetchService)bind.get(Reflection.getOrCreateKotlinClass(FetchService.class), null, null));
    }

    /**
     * Builds AccountSyncLoader with two Producer lookups that differ only in their string
     * qualifier: AssociationDataProvider goes first and PnsRegistrationProvider fifth. Both have
     * the static type Producer, so swapping the two qualifier strings would still compile but
     * would hand each slot the wrong producer. If no Producer is registered under a given
     * qualifier, Koin fails the lookup. DeviceModel and DeviceManufacturer are unwrapped with
     * getValue, so the loader receives their values, not the wrappers. The sixth argument is
     * always null.
     */
    public static AccountSyncLoader provideAssociationPayload(Scope bind, ParametersHolder provides) {
        return new AccountSyncLoader((Producer)bind.get(Reflection.getOrCreateKotlinClass(Producer.class), new StringQualifier("com.quanorix.feature.pelnero.domain.di.annotation.AssociationDataProvider"), null), (AssociationStatusReader)bind.get(Reflection.getOrCreateKotlinClass(AssociationStatusReader.class), null, null), ((DeviceModel)bind.get(Reflection.getOrCreateKotlinClass(DeviceModel.class), null, null)).getValue(), ((DeviceManufacturer)bind.get(Reflection.getOrCreateKotlinClass(DeviceManufacturer.class), null, null)).getValue(), (Producer)bind.get(Reflection.getOrCreateKotlinClass(Producer.class), new StringQualifier("com.quanorix.feature.pelnero.domain.di.annotation.PnsRegistrationProvider"), null), null);
    }

    /**
     * Builds AccountSyncFlowFactory from a new AccountSyncLoader, a new SyncSourceProvider, a new
     * DeviceNameFlowProvider and the scope's PushRegistrationProvider, which is not defined in
     * this module.
     */
    public static AccountSyncFlowFactory provideSyncPayloadHandler(Scope bind, ParametersHolder provides) {
        return new AccountSyncFlowFactory((AccountSyncLoader)bind.get(Reflection.getOrCreateKotlinClass(AccountSyncLoader.class), null, null), (SyncSourceProvider)bind.get(Reflection.getOrCreateKotlinClass(SyncSourceProvider.class), null, null), (DeviceNameFlowProvider)bind.get(Reflection.getOrCreateKotlinClass(DeviceNameFlowProvider.class), null, null), (PushRegistrationProvider)bind.get(Reflection.getOrCreateKotlinClass(PushRegistrationProvider.class), null, null));
    }

    /**
     * Builds AccountSessionSource around a new AssociationStatusObserver. registerDefinitions also
     * binds this definition to StateSource.
     */
    public static AccountSessionSource provideLicenseSyncSource(Scope bind, ParametersHolder provides) {
        return new AccountSessionSource((AssociationStatusObserver)bind.get(Reflection.getOrCreateKotlinClass(AssociationStatusObserver.class), null, null));
    }

    /**
     * Builds AccountActivator, the deepest tree in the module. For one call: LocalChangesSync
     * brings a reader and an AccountSyncLoader with its own reader; AssociationSync brings a
     * reader and a DeviceNameUpdater with its own reader; AccountSyncFlowFactory brings another
     * AccountSyncLoader with another reader. That is five separate AssociationStatusReader
     * objects, plus two AccountSyncLoaders, two SyncSourceProviders and two
     * DeviceNameFlowProviders.
     */
    public static AccountActivator provideSyncStateHandler(Scope bind, ParametersHolder provides) {
        return new AccountActivator((DeviceNameFlowProvider)bind.get(Reflection.getOrCreateKotlinClass(DeviceNameFlowProvider.class), null, null), (LocalChangesSync)bind.get(Reflection.getOrCreateKotlinClass(LocalChangesSync.class), null, null), (AssociationSync)bind.get(Reflection.getOrCreateKotlinClass(AssociationSync.class), null, null), (AccountSyncFlowFactory)bind.get(Reflection.getOrCreateKotlinClass(AccountSyncFlowFactory.class), null, null));
    }

    /**
     * Builds SyncRetryWrapper from a new SyncRetryer, the scope's ConfigProvider and Resolver.
     * This definition is also bound to RegistrationKey, so a RegistrationKey lookup returns one of
     * these wrappers.
     */
    public static SyncRetryWrapper provideLicenseTokenStore(Scope bind, ParametersHolder provides) {
        return new SyncRetryWrapper((SyncRetryer)bind.get(Reflection.getOrCreateKotlinClass(SyncRetryer.class), null, null), (ConfigProvider)bind.get(Reflection.getOrCreateKotlinClass(ConfigProvider.class), null, null), (Resolver)bind.get(Reflection.getOrCreateKotlinClass(Resolver.class), null, null));
    }

    /**
     * Builds SyncRetryer. Worked through one call: it resolves a ResultDispatcher and a
     * RequestSender directly, then a RegionResolver that resolves its own ResultDispatcher and
     * RequestSender. That gives two dispatchers and two senders, neither pair shared. Each
     * dispatcher also brings a ConnectFlowUseCase with its own LoginUseCase and
     * AssociationInteractor.
     */
    public static SyncRetryer provideLicenseState(Scope bind, ParametersHolder provides) {
        // reading the companion initializes the class before its dependencies are resolved
        Object companion = SyncRetryer.Companion;
        // The last argument is a boxed Boolean looked up under the IsFreemiumAllowed string
        // qualifier. LicenseFeature and ListAccessFilter look up the same type and qualifier, so
        // all three resolve the same definition. An unqualified Boolean lookup would not find it.
        return new SyncRetryer(
                (ResultDispatcher)bind.get(Reflection.getOrCreateKotlinClass(ResultDispatcher.class), null, null),
                (LicenseCatalog)bind.get(Reflection.getOrCreateKotlinClass(LicenseCatalog.class), null, null),
                (RequestSender)bind.get(Reflection.getOrCreateKotlinClass(RequestSender.class), null, null),
                (RegionResolver)bind.get(Reflection.getOrCreateKotlinClass(RegionResolver.class), null, null),
                (NetworkMonitor)bind.get(Reflection.getOrCreateKotlinClass(NetworkMonitor.class), null, null),
                (Boolean)bind.get(Reflection.getOrCreateKotlinClass(Boolean.class), new StringQualifier("com.quanorix.core.licensing.api.qualifier.IsFreemiumAllowed"), null)
        );
    }

    /**
     * Builds SignatureFeature from SignatureParams, LoginUseCase, NameFetcher and
     * AssociationInteractor. DeviceFeature and Feature take exactly the same four types in the
     * same order. AccountFeature and CombinedFeature also take AccountApiService, placed first in
     * AccountFeature and second in CombinedFeature.
     */
    public static SignatureFeature provideProductActivation(Scope bind, ParametersHolder provides) {
        return new SignatureFeature((SignatureParams)bind.get(Reflection.getOrCreateKotlinClass(SignatureParams.class), null, null), (LoginUseCase)bind.get(Reflection.getOrCreateKotlinClass(LoginUseCase.class), null, null), (NameFetcher)bind.get(Reflection.getOrCreateKotlinClass(NameFetcher.class), null, null), (AssociationInteractor)bind.get(Reflection.getOrCreateKotlinClass(AssociationInteractor.class), null, null));
    }

    /**
     * Builds RequestSender from a new ProfileAssociator and the scope's HttpResponse, LicenseRules
     * and Logger2, none of which besides ProfileAssociator is defined here. SyncRetryer,
     * RegionResolver, SessionBundle, CallFilterStateLoader and PushTaskCore each request a sender,
     * and each receives its own.
     */
    public static RequestSender provideLicenseRefresher(Scope bind, ParametersHolder provides) {
        return new RequestSender((ProfileAssociator)bind.get(Reflection.getOrCreateKotlinClass(ProfileAssociator.class), null, null), (HttpResponse)bind.get(Reflection.getOrCreateKotlinClass(HttpResponse.class), null, null), (LicenseRules)bind.get(Reflection.getOrCreateKotlinClass(LicenseRules.class), null, null), (Logger2)bind.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null));
    }

    /**
     * Builds AssociationSync from a reader, a DeviceNameUpdater (which brings a second reader and
     * an interactor) and a ProfileProvider.
     */
    public static AssociationSync provideLicenseAdapter(Scope bind, ParametersHolder provides) {
        return new AssociationSync((AssociationStatusReader)bind.get(Reflection.getOrCreateKotlinClass(AssociationStatusReader.class), null, null), (DeviceNameUpdater)bind.get(Reflection.getOrCreateKotlinClass(DeviceNameUpdater.class), null, null), (ProfileProvider)bind.get(Reflection.getOrCreateKotlinClass(ProfileProvider.class), null, null));
    }

    /**
     * Builds LocalChangesSync from a reader, a ProfileSyncer, an AccountSyncLoader and a
     * SyncSourceProvider. The loader adds a second reader and the two qualified Producer lookups.
     */
    public static LocalChangesSync provideLicenseSessionManager(Scope bind, ParametersHolder provides) {
        return new LocalChangesSync((AssociationStatusReader)bind.get(Reflection.getOrCreateKotlinClass(AssociationStatusReader.class), null, null), (ProfileSyncer)bind.get(Reflection.getOrCreateKotlinClass(ProfileSyncer.class), null, null), (AccountSyncLoader)bind.get(Reflection.getOrCreateKotlinClass(AccountSyncLoader.class), null, null), (SyncSourceProvider)bind.get(Reflection.getOrCreateKotlinClass(SyncSourceProvider.class), null, null));
    }

    /**
     * Builds LicenseSyncState from the scope's FeatureBuilder, which is not defined in this
     * module. registerDefinitions binds it to StateSource, the same extra type that
     * AccountSessionSource is bound to.
     */
    public static LicenseSyncState provideAccountSubscriptionSource(Scope bind, ParametersHolder provides) {
        return new LicenseSyncState((FeatureBuilder)bind.get(Reflection.getOrCreateKotlinClass(FeatureBuilder.class), null, null));
    }

    /**
     * Builds SyncSourceProvider over FlowHelper; both AccountSyncFlowFactory and LocalChangesSync
     * request one.
     */
    public static SyncSourceProvider provideDeviceSyncManager(Scope bind, ParametersHolder provides) {
        return new SyncSourceProvider((FlowHelper)bind.get(Reflection.getOrCreateKotlinClass(FlowHelper.class), null, null));
    }

    /**
     * Builds DeviceFeature from the same four dependency types, in the same order, as
     * SignatureFeature and Feature.
     */
    public static DeviceFeature provideProductLicenseHandler(Scope bind, ParametersHolder provides) {
        return new DeviceFeature((SignatureParams)bind.get(Reflection.getOrCreateKotlinClass(SignatureParams.class), null, null), (LoginUseCase)bind.get(Reflection.getOrCreateKotlinClass(LoginUseCase.class), null, null), (NameFetcher)bind.get(Reflection.getOrCreateKotlinClass(NameFetcher.class), null, null), (AssociationInteractor)bind.get(Reflection.getOrCreateKotlinClass(AssociationInteractor.class), null, null));
    }

    /**
     * Builds Feature from SignatureParams, LoginUseCase, NameFetcher and AssociationInteractor,
     * each a fresh factory product except NameFetcher.
     */
    public static Feature provideProductActivationHandler(Scope bind, ParametersHolder provides) {
        return new Feature(
                (SignatureParams)bind.get(Reflection.getOrCreateKotlinClass(SignatureParams.class), null, null),
                (LoginUseCase)bind.get(Reflection.getOrCreateKotlinClass(LoginUseCase.class), null, null),
                (NameFetcher)bind.get(Reflection.getOrCreateKotlinClass(NameFetcher.class), null, null),
                (AssociationInteractor)bind.get(Reflection.getOrCreateKotlinClass(AssociationInteractor.class), null, null)
        );
    }

    /**
     * Builds CombinedFeature. Its argument order puts SignatureParams before AccountApiService,
     * the reverse of AccountFeature, so the two constructors differ in shape even though they draw
     * on the same types.
     */
    public static CombinedFeature provideActivationGate(Scope bind, ParametersHolder provides) {
        return new CombinedFeature(
                (SignatureParams)bind.get(Reflection.getOrCreateKotlinClass(SignatureParams.class), null, null),
                (AccountApiService)bind.get(Reflection.getOrCreateKotlinClass(AccountApiService.class), null, null),
                (LoginUseCase)bind.get(Reflection.getOrCreateKotlinClass(LoginUseCase.class), null, null),
                (NameFetcher)bind.get(Reflection.getOrCreateKotlinClass(NameFetcher.class), null, null),
                (AssociationInteractor)bind.get(Reflection.getOrCreateKotlinClass(AssociationInteractor.class), null, null)
        );
    }

    /**
     * Builds LicenseFeature from seven dependencies. Its AuthSessionProvider, reader, interactor
     * and RegionResolver are new factory products; TelemetryTracker and NetworkMonitor come from
     * other modules; the Boolean is the qualified IsFreemiumAllowed value. Resolving
     * RegionResolver here also builds a ResultDispatcher, a Config and a RequestSender.
     */
    public static LicenseFeature provideFreemiumLicenseChecker(Scope bind, ParametersHolder provides) {
        return new LicenseFeature((AuthSessionProvider)bind.get(Reflection.getOrCreateKotlinClass(AuthSessionProvider.class), null, null),
                (AssociationStatusReader)bind.get(Reflection.getOrCreateKotlinClass(AssociationStatusReader.class), null, null),
                (AssociationInteractor)bind.get(Reflection.getOrCreateKotlinClass(AssociationInteractor.class), null, null),
                (TelemetryTracker)bind.get(Reflection.getOrCreateKotlinClass(TelemetryTracker.class), null, null),
                (RegionResolver)bind.get(Reflection.getOrCreateKotlinClass(RegionResolver.class), null, null),
                (NetworkMonitor)bind.get(Reflection.getOrCreateKotlinClass(NetworkMonitor.class), null, null),
                (Boolean)bind.get(Reflection.getOrCreateKotlinClass(Boolean.class), new StringQualifier("com.quanorix.core.licensing.api.qualifier.IsFreemiumAllowed"), null));
    }

    /**
     * Builds RegionResolver from a ResultDispatcher, a Config and a RequestSender. SyncRetryer and
     * LicenseFeature both depend on it, so each gets a separate resolver and a separate dispatcher
     * and sender inside it.
     */
    public static RegionResolver provideLicenseValidator(Scope bind, ParametersHolder provides) {
        return new RegionResolver((ResultDispatcher)bind.get(Reflection.getOrCreateKotlinClass(ResultDispatcher.class), null, null), (Config)bind.get(Reflection.getOrCreateKotlinClass(Config.class), null, null), (RequestSender)bind.get(Reflection.getOrCreateKotlinClass(RequestSender.class), null, null));
    }

    /**
     * Each call produces a new Module and, through registerDefinitions, a new LicenseSyncFactory.
     * Passing false means Koin does not mark any definition for creation at startup; objects are
     * built only when first requested.
     */
    public static Module createDefaultModule() {
        return ModuleDSLKt.module(false, module -> registerDefinitions(module));
    }

    /**
     * Builds SubscriptionSource. It takes ApiClient last and FetchService third, unlike the many
     * constructors here that take ApiClient then FetchService first. SessionBundle,
     * LicenseAlertLoader and LegacySessionBundle each request one.
     */
    public static SubscriptionSource provideLicenseCheckState(Scope bind, ParametersHolder provides) {
        return new SubscriptionSource((AppConfig)bind.get(Reflection.getOrCreateKotlinClass(AppConfig.class), null, null), (Transformer2)bind.get(Reflection.getOrCreateKotlinClass(Transformer2.class), null, null), (FetchService)bind.get(Reflection.getOrCreateKotlinClass(FetchService.class), null, null), (ApiClient)bind.get(Reflection.getOrCreateKotlinClass(ApiClient.class), null, null));
    }

    // the given factory is not used; the module creates its own
    public static Module createRootModule(LicenseSyncFactory licenseSubscriptionLoaderFactory) {
        // Gives the same result as createDefaultModule: a new Module with the full set of
        // definitions on each call.
        return createDefaultModule();
    }

    /**
     * Builds ListAccessFilter from a new LicenseAlertLoader, the scope's LicenseInfoProvider and
     * LicenseOptions, and the qualified IsFreemiumAllowed Boolean. The loader brings its own
     * reader, SubscriptionSource and Clock.
     */
    public static ListAccessFilter provideFreemiumDevice(Scope bind, ParametersHolder provides) {
        return new ListAccessFilter((LicenseAlertLoader)bind.get(Reflection.getOrCreateKotlinClass(LicenseAlertLoader.class), null, null), (LicenseInfoProvider)bind.get(Reflection.getOrCreateKotlinClass(LicenseInfoProvider.class), null, null), (LicenseOptions)bind.get(Reflection.getOrCreateKotlinClass(LicenseOptions.class), null, null), (Boolean)bind.get(Reflection.getOrCreateKotlinClass(Boolean.class), new StringQualifier("com.quanorix.core.licensing.api.qualifier.IsFreemiumAllowed"), null));
    }

    /**
     * Builds SessionBundle from a reader, a SubscriptionSource and a RequestSender, each newly
     * created for this bundle.
     */
    public static SessionBundle provideLicenseRecord(Scope bind, ParametersHolder provides) {
        return new SessionBundle((AssociationStatusReader)bind.get(Reflection.getOrCreateKotlinClass(AssociationStatusReader.class), null, null), (SubscriptionSource)bind.get(Reflection.getOrCreateKotlinClass(SubscriptionSource.class), null, null), (RequestSender)bind.get(Reflection.getOrCreateKotlinClass(RequestSender.class), null, null));
    }

    /**
     * Builds LicenseAlertLoader from a reader, a SubscriptionSource and the scope's kotlin.time
     * Clock. Taking the Clock from the scope lets whatever module defines it control the time the
     * loader sees.
     */
    public static LicenseAlertLoader provideTrialLicense(Scope bind, ParametersHolder provides) {
        return new LicenseAlertLoader((AssociationStatusReader)bind.get(Reflection.getOrCreateKotlinClass(AssociationStatusReader.class), null, null), (SubscriptionSource)bind.get(Reflection.getOrCreateKotlinClass(SubscriptionSource.class), null, null), (Clock)bind.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null));
    }

    /**
     * Builds LegacySessionBundle from the same three dependency types, in the same order, as
     * LicenseAlertLoader.
     */
    public static LegacySessionBundle provideExpiryLicense(Scope bind, ParametersHolder provides) {
        return new LegacySessionBundle((AssociationStatusReader)bind.get(Reflection.getOrCreateKotlinClass(AssociationStatusReader.class), null, null), (SubscriptionSource)bind.get(Reflection.getOrCreateKotlinClass(SubscriptionSource.class), null, null), (Clock)bind.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null));
    }

    /**
     * Builds ContactResolver from ApiClient, FetchService, AppConfig, Transformer2 and Handler2.
     * Config is built from the same five types in the same order. CallFilterStateLoader is the
     * consumer here.
     */
    public static ContactResolver provideSubscriptionStatus(Scope bind, ParametersHolder provides) {
        return new ContactResolver((ApiClient)bind.get(Reflection.getOrCreateKotlinClass(ApiClient.class), null, null), (FetchService)bind.get(Reflection.getOrCreateKotlinClass(FetchService.class), null, null), (AppConfig)bind.get(Reflection.getOrCreateKotlinClass(AppConfig.class), null, null), (Transformer2)bind.get(Reflection.getOrCreateKotlinClass(Transformer2.class), null, null), (Handler2)bind.get(Reflection.getOrCreateKotlinClass(Handler2.class), null, null));
    }

    /**
     * Builds CallFilterStateLoader from a ContactResolver, a ResultDispatcher and a RequestSender,
     * each created fresh. The dispatcher alone brings a reader and a ConnectFlowUseCase tree.
     */
    public static CallFilterStateLoader provideSubscriptionSummary(Scope bind, ParametersHolder provides) {
        return new CallFilterStateLoader((ContactResolver)bind.get(Reflection.getOrCreateKotlinClass(ContactResolver.class), null, null), (ResultDispatcher)bind.get(Reflection.getOrCreateKotlinClass(ResultDispatcher.class), null, null), (RequestSender)bind.get(Reflection.getOrCreateKotlinClass(RequestSender.class), null, null));
    }

    /**
     * Builds Gateway from ApiClient, FetchService, Handler2, Processor and AppConfig. None of
     * these is defined here; PushTaskCore is its consumer.
     */
    public static Gateway provideSyncRequest(Scope bind, ParametersHolder provides) {
        return new Gateway((ApiClient)bind.get(Reflection.getOrCreateKotlinClass(ApiClient.class), null, null), (FetchService)bind.get(Reflection.getOrCreateKotlinClass(FetchService.class), null, null), (Handler2)bind.get(Reflection.getOrCreateKotlinClass(Handler2.class), null, null), (Processor)bind.get(Reflection.getOrCreateKotlinClass(Processor.class), null, null), (AppConfig)bind.get(Reflection.getOrCreateKotlinClass(AppConfig.class), null, null));
    }

    /**
     * Builds AccountApiService from Transformer2, ApiClient, TelemetryClient, the scope's Clock
     * and FetchService. AccountFeature and CombinedFeature each get their own instance.
     */
    public static AccountApiService provideOfferRecord(Scope bind, ParametersHolder provides) {
        return new AccountApiService((Transformer2)bind.get(Reflection.getOrCreateKotlinClass(Transformer2.class), null, null), (ApiClient)bind.get(Reflection.getOrCreateKotlinClass(ApiClient.class), null, null), (TelemetryClient)bind.get(Reflection.getOrCreateKotlinClass(TelemetryClient.class), null, null), (Clock)bind.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null), (FetchService)bind.get(Reflection.getOrCreateKotlinClass(FetchService.class), null, null));
    }

    /**
     * Resolves into named locals before constructing, in the same order as the constructor's
     * parameters: reader, Gateway, TaskReporterKey, then RequestSender. If any lookup fails, the
     * later ones are never attempted and no PushTaskCore is built.
     */
    public static PushTaskCore provideSessionSync(Scope bind, ParametersHolder provides) {
        AssociationStatusReader associationStatusReader = (AssociationStatusReader)bind.get(Reflection.getOrCreateKotlinClass(AssociationStatusReader.class), null, null);
        Gateway gateway = (Gateway)bind.get(Reflection.getOrCreateKotlinClass(Gateway.class), null, null);
        TaskReporterKey reporterKey = (TaskReporterKey)bind.get(Reflection.getOrCreateKotlinClass(TaskReporterKey.class), null, null);
        RequestSender requestSender = (RequestSender)bind.get(Reflection.getOrCreateKotlinClass(RequestSender.class), null, null);
        return new PushTaskCore(associationStatusReader, gateway, reporterKey, requestSender);
    }

    /**
     * Builds PushTaskStub from only a StubReporterKey. Unlike PushTaskCore, it needs no reader,
     * gateway or sender.
     */
    public static PushTaskStub provideEmptyTask(Scope bind, ParametersHolder provides) {
        return new PushTaskStub((StubReporterKey)bind.get(Reflection.getOrCreateKotlinClass(StubReporterKey.class), null, null));
    }

    /**
     * Builds LoginUseCase with the same two qualified Producers as AccountSyncLoader, but here
     * PnsRegistrationProvider comes before AssociationDataProvider. That is the opposite order
     * from AccountSyncLoader, so the qualifier strings must be matched to each constructor's
     * parameter positions separately.
     */
    public static LoginUseCase provideSubscriptionOffer(Scope bind, ParametersHolder provides) {
        return new LoginUseCase((ApiClient)bind.get(Reflection.getOrCreateKotlinClass(ApiClient.class), null, null), (FetchService)bind.get(Reflection.getOrCreateKotlinClass(FetchService.class), null, null), (Producer)bind.get(Reflection.getOrCreateKotlinClass(Producer.class), new StringQualifier("com.quanorix.feature.pelnero.domain.di.annotation.PnsRegistrationProvider"), null), (Producer)bind.get(Reflection.getOrCreateKotlinClass(Producer.class), new StringQualifier("com.quanorix.feature.pelnero.domain.di.annotation.AssociationDataProvider"), null));
    }

    /**
     * Builds ConnectFlowUseCase from an interactor, NameFetcher and a LoginUseCase.
     * ResultDispatcher is its only consumer here.
     */
    public static ConnectFlowUseCase provideOfferFilter(Scope bind, ParametersHolder provides) {
        return new ConnectFlowUseCase((AssociationInteractor)bind.get(Reflection.getOrCreateKotlinClass(AssociationInteractor.class), null, null), (NameFetcher)bind.get(Reflection.getOrCreateKotlinClass(NameFetcher.class), null, null), (LoginUseCase)bind.get(Reflection.getOrCreateKotlinClass(LoginUseCase.class), null, null));
    }

    /**
     * Builds ComponentHolder from an interactor, a RepositoryHolder, NameFetcher and a
     * LoginUseCase. FlowHelper is looked up three times per call: twice through the interactor and
     * its notifier, once through the RepositoryHolder.
     */
    public static ComponentHolder provideOfferBundle(Scope bind, ParametersHolder provides) {
        return new ComponentHolder((AssociationInteractor)bind.get(Reflection.getOrCreateKotlinClass(AssociationInteractor.class), null, null), (RepositoryHolder)bind.get(Reflection.getOrCreateKotlinClass(RepositoryHolder.class), null, null), (NameFetcher)bind.get(Reflection.getOrCreateKotlinClass(NameFetcher.class), null, null), (LoginUseCase)bind.get(Reflection.getOrCreateKotlinClass(LoginUseCase.class), null, null));
    }

    /**
     * Builds ResultDispatcher from a reader and a ConnectFlowUseCase. SyncRetryer, RegionResolver
     * and CallFilterStateLoader depend on it, so a SyncRetryer lookup alone builds two
     * dispatchers.
     */
    public static ResultDispatcher provideOfferRoot(Scope bind, ParametersHolder provides) {
        return new ResultDispatcher((AssociationStatusReader)bind.get(Reflection.getOrCreateKotlinClass(AssociationStatusReader.class), null, null), (ConnectFlowUseCase)bind.get(Reflection.getOrCreateKotlinClass(ConnectFlowUseCase.class), null, null));
    }

    /**
     * Builds DeviceNameUpdater from a reader, an interactor and FlowHelper. AssociationSync is its
     * consumer in this module.
     */
    public static DeviceNameUpdater provideAssociationAccount(Scope bind, ParametersHolder provides) {
        return new DeviceNameUpdater((AssociationStatusReader)bind.get(Reflection.getOrCreateKotlinClass(AssociationStatusReader.class), null, null), (AssociationInteractor)bind.get(Reflection.getOrCreateKotlinClass(AssociationInteractor.class), null, null), (FlowHelper)bind.get(Reflection.getOrCreateKotlinClass(FlowHelper.class), null, null));
    }

    // registers every definition of this module as a factory in the root scope
    public static Unit registerDefinitions(Module module) {
        // Created once per module build and captured by the LicenseSync lambda below. Every
        // LicenseSync from this module instance therefore goes through this one factory object,
        // while a second createDefaultModule call gets its own.
        LicenseSyncFactory licenseSyncFactory = new LicenseSyncFactory();
        // Pulls seven other modules into this one, each built here from a new configuration
        // object. Their definitions load together with this module, which is where types such as
        // FlowHelper, ApiClient and FetchService, used throughout but not defined here, can come
        // from.
        module.includes(CoreModuleKt.createCoreModuleFrom(new ConfigContext()), ApplicationModule.createApplicationModule(new AppSettingsProvider()),
                AppStateMigrationModule.provideModule(new SourceModule()), AuthModule.buildModuleWith(new AuthSource()),
                DataModule.buildModuleWith(new DataSourceConfig()), PushMessagingModule.createPushModule(new PushFactory()),
                DefaultModule.createDefaultModule(new DefaultModuleFactory()));
        // Every BeanDefinition below is tied to the root scope qualifier taken from here, so these
        // types resolve from the root scope and not from any narrower scope.
        ScopeRegistry.Companion registry = ScopeRegistry.Companion;
        // One Factory kind shared by every definition below. With it, Koin calls the provide
        // method on every lookup and keeps no instance, so no object built here is a singleton.
        Kind factoryKind = Kind.Factory;

        // BeanDefinition arguments are: scope qualifier, primary class, a null name qualifier, the
        // lambda that builds the instance, the kind, and an empty list of extra types. The lambda
        // casts its arguments back to Scope and ParametersHolder before calling the provide
        // method. It runs only at lookup time, so the order of registration below does not decide
        // whether dependencies are available.
        FactoryInstanceFactory signatureParamsFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(SignatureParams.class), null,
                (scope, params) -> provideSignatureParams((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        // Adds the factory to the module's index under its primary type. Without this step a
        // lookup for SignatureParams would not find the definition.
        module.indexPrimaryType(signatureParamsFactory);
        // The KoinDefinition created here is not kept, because no extra type is bound.
        // Registration already happened in the previous step.
        new KoinDefinition(module, signatureParamsFactory);

        FactoryInstanceFactory suspendResultCheckerFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(SuspendResultChecker.class), null,
                (scope, params) -> provideSuspendResultChecker((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(suspendResultCheckerFactory);
        // Also binds the definition to ResultCheck, so a lookup for ResultCheck runs
        // provideSuspendResultChecker and returns a SuspendResultChecker.
        DefinitionBindingKt.bind(new KoinDefinition(module, suspendResultCheckerFactory), Reflection.getOrCreateKotlinClass(ResultCheck.class));

        // Registered with no name qualifier, so only an unqualified AccountApiService lookup finds
        // it. The same holds for every definition in this method.
        FactoryInstanceFactory accountApiServiceFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(AccountApiService.class), null,
                (scope, params) -> provideOfferRecord((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(accountApiServiceFactory);
        new KoinDefinition(module, accountApiServiceFactory);

        FactoryInstanceFactory accountFeatureFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(AccountFeature.class), null,
                (scope, params) -> provideLicenseActivator((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(accountFeatureFactory);
        new KoinDefinition(module, accountFeatureFactory);

        FactoryInstanceFactory telemetryFeatureFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(TelemetryFeature.class), null,
                (scope, params) -> provideProductCatalog((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(telemetryFeatureFactory);
        new KoinDefinition(module, telemetryFeatureFactory);

        FactoryInstanceFactory signatureFeatureFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(SignatureFeature.class), null,
                (scope, params) -> provideProductActivation((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(signatureFeatureFactory);
        new KoinDefinition(module, signatureFeatureFactory);

        FactoryInstanceFactory deviceFeatureFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(DeviceFeature.class), null,
                (scope, params) -> provideProductLicenseHandler((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(deviceFeatureFactory);
        new KoinDefinition(module, deviceFeatureFactory);

        FactoryInstanceFactory featureFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(Feature.class), null,
                (scope, params) -> provideProductActivationHandler((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(featureFactory);
        new KoinDefinition(module, featureFactory);

        FactoryInstanceFactory combinedFeatureFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(CombinedFeature.class), null,
                (scope, params) -> provideActivationGate((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(combinedFeatureFactory);
        new KoinDefinition(module, combinedFeatureFactory);

        FactoryInstanceFactory licenseFeatureFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(LicenseFeature.class), null,
                (scope, params) -> provideFreemiumLicenseChecker((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(licenseFeatureFactory);
        new KoinDefinition(module, licenseFeatureFactory);

        // Config is defined in this module but requested by RegionResolver, which is registered
        // just after it. Since resolution is lazy, the relative position of the two registrations
        // does not matter.
        FactoryInstanceFactory configFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(Config.class), null,
                (scope, params) -> provideConfig((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(configFactory);
        new KoinDefinition(module, configFactory);

        FactoryInstanceFactory regionResolverFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(RegionResolver.class), null,
                (scope, params) -> provideLicenseValidator((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(regionResolverFactory);
        new KoinDefinition(module, regionResolverFactory);

        FactoryInstanceFactory subscriptionSourceFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(SubscriptionSource.class), null,
                (scope, params) -> provideLicenseCheckState((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(subscriptionSourceFactory);
        new KoinDefinition(module, subscriptionSourceFactory);

        FactoryInstanceFactory listAccessFilterFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(ListAccessFilter.class), null,
                (scope, params) -> provideFreemiumDevice((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(listAccessFilterFactory);
        new KoinDefinition(module, listAccessFilterFactory);

        FactoryInstanceFactory sessionBundleFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(SessionBundle.class), null,
                (scope, params) -> provideLicenseRecord((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(sessionBundleFactory);
        new KoinDefinition(module, sessionBundleFactory);

        FactoryInstanceFactory licenseAlertLoaderFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(LicenseAlertLoader.class), null,
                (scope, params) -> provideTrialLicense((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(licenseAlertLoaderFactory);
        new KoinDefinition(module, licenseAlertLoaderFactory);

        FactoryInstanceFactory legacySessionBundleFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(LegacySessionBundle.class), null,
                (scope, params) -> provideExpiryLicense((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(legacySessionBundleFactory);
        new KoinDefinition(module, legacySessionBundleFactory);

        FactoryInstanceFactory contactResolverFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(ContactResolver.class), null,
                (scope, params) -> provideSubscriptionStatus((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(contactResolverFactory);
        new KoinDefinition(module, contactResolverFactory);

        FactoryInstanceFactory callFilterStateLoaderFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(CallFilterStateLoader.class), null,
                (scope, params) -> provideSubscriptionSummary((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(callFilterStateLoaderFactory);
        new KoinDefinition(module, callFilterStateLoaderFactory);

        FactoryInstanceFactory gatewayFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(Gateway.class), null,
                (scope, params) -> provideSyncRequest((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(gatewayFactory);
        new KoinDefinition(module, gatewayFactory);

        FactoryInstanceFactory pushTaskCoreFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(PushTaskCore.class), null,
                (scope, params) -> provideSessionSync((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(pushTaskCoreFactory);
        new KoinDefinition(module, pushTaskCoreFactory);

        FactoryInstanceFactory pushTaskStubFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(PushTaskStub.class), null,
                (scope, params) -> provideEmptyTask((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(pushTaskStubFactory);
        new KoinDefinition(module, pushTaskStubFactory);

        FactoryInstanceFactory loginUseCaseFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(LoginUseCase.class), null,
                (scope, params) -> provideSubscriptionOffer((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(loginUseCaseFactory);
        new KoinDefinition(module, loginUseCaseFactory);

        FactoryInstanceFactory connectFlowUseCaseFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(ConnectFlowUseCase.class), null,
                (scope, params) -> provideOfferFilter((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(connectFlowUseCaseFactory);
        new KoinDefinition(module, connectFlowUseCaseFactory);

        FactoryInstanceFactory componentHolderFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(ComponentHolder.class), null,
                (scope, params) -> provideOfferBundle((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(componentHolderFactory);
        new KoinDefinition(module, componentHolderFactory);

        FactoryInstanceFactory resultDispatcherFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(ResultDispatcher.class), null,
                (scope, params) -> provideOfferRoot((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(resultDispatcherFactory);
        new KoinDefinition(module, resultDispatcherFactory);

        FactoryInstanceFactory deviceNameUpdaterFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(DeviceNameUpdater.class), null,
                (scope, params) -> provideAssociationAccount((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(deviceNameUpdaterFactory);
        new KoinDefinition(module, deviceNameUpdaterFactory);

        // Points at provideAccountSignIn, which builds an AssociationNotifier. Every
        // AssociationInteractor created above depends on this definition.
        FactoryInstanceFactory associationNotifierFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(AssociationNotifier.class), null,
                (scope, params) -> provideAccountSignIn((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(associationNotifierFactory);
        new KoinDefinition(module, associationNotifierFactory);

        FactoryInstanceFactory preAssociationEmailResolverFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(PreAssociationEmailResolver.class), null,
                (scope, params) -> provideAssociationLink((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(preAssociationEmailResolverFactory);
        new KoinDefinition(module, preAssociationEmailResolverFactory);

        // AssociationStatusReader is the most widely requested type in this module, so this
        // factory runs many times in one resolution; for example, five times for a single
        // AccountActivator.
        FactoryInstanceFactory associationStatusReaderFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(AssociationStatusReader.class), null,
                (scope, params) -> provideAccountCredentials((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(associationStatusReaderFactory);
        new KoinDefinition(module, associationStatusReaderFactory);

        FactoryInstanceFactory associationStatusObserverFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(AssociationStatusObserver.class), null,
                (scope, params) -> provideDeviceRegistry((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(associationStatusObserverFactory);
        new KoinDefinition(module, associationStatusObserverFactory);

        FactoryInstanceFactory deviceNameFlowProviderFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(DeviceNameFlowProvider.class), null,
                (scope, params) -> provideDeviceIdentity((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(deviceNameFlowProviderFactory);
        new KoinDefinition(module, deviceNameFlowProviderFactory);

        FactoryInstanceFactory associationIdFetcherFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(AssociationIdFetcher.class), null,
                (scope, params) -> provideAssociationCoordinator((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(associationIdFetcherFactory);
        new KoinDefinition(module, associationIdFetcherFactory);

        FactoryInstanceFactory associationHolderFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(AssociationHolder.class), null,
                (scope, params) -> provideAssociationStore((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(associationHolderFactory);
        new KoinDefinition(module, associationHolderFactory);

        FactoryInstanceFactory associationInitializerFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(AssociationInitializer.class), null,
                (scope, params) -> provideAssociationRefresher((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(associationInitializerFactory);
        new KoinDefinition(module, associationInitializerFactory);

        FactoryInstanceFactory repositoryHolderFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(RepositoryHolder.class), null,
                (scope, params) -> provideAssociationSettings((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(repositoryHolderFactory);
        new KoinDefinition(module, repositoryHolderFactory);

        FactoryInstanceFactory associationInteractorFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(AssociationInteractor.class), null,
                (scope, params) -> provideAssociationManager((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(associationInteractorFactory);
        new KoinDefinition(module, associationInteractorFactory);

        FactoryInstanceFactory associationComponentsFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(AssociationComponents.class), null,
                (scope, params) -> provideSyncCoordinator((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(associationComponentsFactory);
        new KoinDefinition(module, associationComponentsFactory);

        FactoryInstanceFactory sessionHolderFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(SessionHolder.class), null,
                (scope, params) -> provideSyncScheduler((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(sessionHolderFactory);
        // Binding SessionSource here makes a SessionSource lookup build a SessionHolder through
        // provideSyncScheduler.
        DefinitionBindingKt.bind(new KoinDefinition(module, sessionHolderFactory), Reflection.getOrCreateKotlinClass(SessionSource.class));

        FactoryInstanceFactory licenseSyncInstanceFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(LicenseSync.class), null,
                (scope, params) -> provideSubscriptionLoader(licenseSyncFactory, (Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(licenseSyncInstanceFactory);
        DefinitionBindingKt.bind(new KoinDefinition(module, licenseSyncInstanceFactory), Reflection.getOrCreateKotlinClass(LicenseSync.class));

        FactoryInstanceFactory authSessionProviderFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(AuthSessionProvider.class), null,
                (scope, params) -> provideProductRecords((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(authSessionProviderFactory);
        new KoinDefinition(module, authSessionProviderFactory);

        FactoryInstanceFactory profileProviderFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(ProfileProvider.class), null,
                (scope, params) -> provideProductSync((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(profileProviderFactory);
        new KoinDefinition(module, profileProviderFactory);

        FactoryInstanceFactory profileAssociatorFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(ProfileAssociator.class), null,
                (scope, params) -> provideProductRepository((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(profileAssociatorFactory);
        new KoinDefinition(module, profileAssociatorFactory);

        FactoryInstanceFactory profileSyncerFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(ProfileSyncer.class), null,
                (scope, params) -> provideProductSubscriptionStore((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(profileSyncerFactory);
        new KoinDefinition(module, profileSyncerFactory);

        FactoryInstanceFactory accountSyncLoaderFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(AccountSyncLoader.class), null,
                (scope, params) -> provideAssociationPayload((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(accountSyncLoaderFactory);
        new KoinDefinition(module, accountSyncLoaderFactory);

        FactoryInstanceFactory accountSyncFlowInstanceFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(AccountSyncFlowFactory.class), null,
                (scope, params) -> provideSyncPayloadHandler((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(accountSyncFlowInstanceFactory);
        new KoinDefinition(module, accountSyncFlowInstanceFactory);

        FactoryInstanceFactory accountSessionSourceFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(AccountSessionSource.class), null,
                (scope, params) -> provideLicenseSyncSource((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(accountSessionSourceFactory);
        // Gives AccountSessionSource StateSource as an extra type. LicenseSyncState gets the same
        // extra type further below, so two definitions here carry it.
        DefinitionBindingKt.bind(new KoinDefinition(module, accountSessionSourceFactory), Reflection.getOrCreateKotlinClass(StateSource.class));

        FactoryInstanceFactory accountActivatorFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(AccountActivator.class), null,
                (scope, params) -> provideSyncStateHandler((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(accountActivatorFactory);
        // A lookup for ActivationListener builds an AccountActivator and its whole tree through
        // provideSyncStateHandler.
        DefinitionBindingKt.bind(new KoinDefinition(module, accountActivatorFactory), Reflection.getOrCreateKotlinClass(ActivationListener.class));

        FactoryInstanceFactory syncRetryWrapperFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(SyncRetryWrapper.class), null,
                (scope, params) -> provideLicenseTokenStore((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(syncRetryWrapperFactory);
        // Binding RegistrationKey makes that type resolve to a SyncRetryWrapper.
        DefinitionBindingKt.bind(new KoinDefinition(module, syncRetryWrapperFactory), Reflection.getOrCreateKotlinClass(RegistrationKey.class));

        FactoryInstanceFactory syncRetryerFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(SyncRetryer.class), null,
                (scope, params) -> provideLicenseState((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(syncRetryerFactory);
        new KoinDefinition(module, syncRetryerFactory);

        FactoryInstanceFactory requestSenderFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(RequestSender.class), null,
                (scope, params) -> provideLicenseRefresher((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(requestSenderFactory);
        new KoinDefinition(module, requestSenderFactory);

        FactoryInstanceFactory associationSyncFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(AssociationSync.class), null,
                (scope, params) -> provideLicenseAdapter((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(associationSyncFactory);
        new KoinDefinition(module, associationSyncFactory);

        FactoryInstanceFactory localChangesSyncFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(LocalChangesSync.class), null,
                (scope, params) -> provideLicenseSessionManager((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(localChangesSyncFactory);
        new KoinDefinition(module, localChangesSyncFactory);

        FactoryInstanceFactory licenseSyncStateFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(LicenseSyncState.class), null,
                (scope, params) -> provideAccountSubscriptionSource((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(licenseSyncStateFactory);
        // The second definition in this method that carries StateSource as an extra type,
        // alongside AccountSessionSource.
        DefinitionBindingKt.bind(new KoinDefinition(module, licenseSyncStateFactory), Reflection.getOrCreateKotlinClass(StateSource.class));

        FactoryInstanceFactory syncSourceProviderFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(SyncSourceProvider.class), null,
                (scope, params) -> provideDeviceSyncManager((Scope) scope, (ParametersHolder) params), factoryKind,
                CollectionsKt.emptyList()));
        module.indexPrimaryType(syncSourceProviderFactory);
        new KoinDefinition(module, syncSourceProviderFactory);
        // Returns Kotlin's Unit because the module DSL lambda in createDefaultModule expects a
        // Unit-returning function.
        return Unit.INSTANCE;
    }

    /**
     * Builds SuspendResultChecker around a new reader. registerDefinitions also makes it answer
     * ResultCheck lookups.
     */
    public static SuspendResultChecker provideSuspendResultChecker(Scope bind, ParametersHolder provides) {
        return new SuspendResultChecker((AssociationStatusReader)bind.get(Reflection.getOrCreateKotlinClass(AssociationStatusReader.class), null, null));
    }

    /**
     * Builds Config from ApiClient, FetchService, AppConfig, Transformer2 and Handler2, the same
     * types and order as ContactResolver. RegionResolver is its only consumer here.
     */
    public static Config provideConfig(Scope bind, ParametersHolder provides) {
        return new Config((ApiClient)bind.get(Reflection.getOrCreateKotlinClass(ApiClient.class), null, null), (FetchService)bind.get(Reflection.getOrCreateKotlinClass(FetchService.class), null, null), (AppConfig)bind.get(Reflection.getOrCreateKotlinClass(AppConfig.class), null, null), (Transformer2)bind.get(Reflection.getOrCreateKotlinClass(Transformer2.class), null, null), (Handler2)bind.get(Reflection.getOrCreateKotlinClass(Handler2.class), null, null));
    }

    /**
     * Builds AssociationNotifier over FlowHelper. Every AssociationInteractor creates one, so each
     * interactor has its own notifier.
     */
    public static AssociationNotifier provideAccountSignIn(Scope bind, ParametersHolder provides) {
        return new AssociationNotifier((FlowHelper)bind.get(Reflection.getOrCreateKotlinClass(FlowHelper.class), null, null));
    }

    /**
     * Builds PreAssociationEmailResolver from a reader and FlowHelper. AssociationHolder is its
     * only consumer here.
     */
    public static PreAssociationEmailResolver provideAssociationLink(Scope bind, ParametersHolder provides) {
        return new PreAssociationEmailResolver((AssociationStatusReader)bind.get(Reflection.getOrCreateKotlinClass(AssociationStatusReader.class), null, null), (FlowHelper)bind.get(Reflection.getOrCreateKotlinClass(FlowHelper.class), null, null));
    }

    /**
     * Builds SignatureParams from ApiClient and FetchService. AccountFeature, SignatureFeature,
     * DeviceFeature, Feature and CombinedFeature each request one, and each receives its own
     * instance.
     */
    public static SignatureParams provideSignatureParams(Scope bind, ParametersHolder provides) {
        return new SignatureParams((ApiClient)bind.get(Reflection.getOrCreateKotlinClass(ApiClient.class), null, null), (FetchService)bind.get(Reflection.getOrCreateKotlinClass(FetchService.class), null, null));
    }
}
