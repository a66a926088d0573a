/*
 * Assembles a ClientDependencies for Dagger from thirteen providers. create and the constructor
 * only store the providers, and nothing is resolved until get. get asks every provider once per
 * call, in declaration order, and passes the results to newInstance, which forwards them to the
 * ClientDependencies constructor in the same order. Each get therefore returns a new holder, and
 * whether its parts are shared depends on what each provider returns.
 */
package client;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.injection3.AppSettingsHolder;
import app.injection3.CompositeConfig;
import app.injection3.GuardedProvider;
import app.injection3.ProfileDependencies;
import app.injection3.ScanSession;
import injection.SchedulerHolder;
import app.injection3.ServiceHolder;
import app.injection3.StorageHolder;
import app.injection3.UpdateHolder;
import app.licensing.logging.Logger2;
import riskmodel.config.RiskModelProvider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ClientDependenciesFactory implements Factory<ClientDependencies> {
    /**
     * Each provider field matches one ClientDependencies field by name; the fields are final and
     * read only in get.
     */
    public final Provider<ServiceHolder> configProvider;

    public final Provider<ProfileDependencies> clockProvider;

    public final Provider<UpdateHolder> sessionProvider;

    public final Provider<GuardedProvider> storeProvider;

    public final Provider<StorageHolder> cacheProvider;

    public final Provider<ScanSession> loggerProvider;

    public final Provider<CompositeConfig> clientIdProvider;

    public final Provider<ClientHandler> handlerProvider;

    public final Provider<ClientIdentity> identityProvider;

    public final Provider<RiskModelProvider> codecProvider;

    public final Provider<SchedulerHolder> schedulerProvider;

    public final Provider<AppSettingsHolder> networkProvider;

    public final Provider<Logger2> telemetryProvider;

    public ClientDependenciesFactory(Provider<ServiceHolder> configProvider,
            Provider<ProfileDependencies> clockProvider, Provider<UpdateHolder> sessionProvider,
            Provider<GuardedProvider> storeProvider, Provider<StorageHolder> cacheProvider,
            Provider<ScanSession> loggerProvider, Provider<CompositeConfig> clientIdProvider,
            Provider<ClientHandler> handlerProvider, Provider<ClientIdentity> identityProvider,
            Provider<RiskModelProvider> codecProvider, Provider<SchedulerHolder> schedulerProvider,
            Provider<AppSettingsHolder> networkProvider, Provider<Logger2> telemetryProvider) {
        // Providers are stored without being called, so building the factory creates none of the
        // dependencies and cannot fail on them.
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
        this.sessionProvider = sessionProvider;
        this.storeProvider = storeProvider;
        this.cacheProvider = cacheProvider;
        this.loggerProvider = loggerProvider;
        this.clientIdProvider = clientIdProvider;
        this.handlerProvider = handlerProvider;
        this.identityProvider = identityProvider;
        this.codecProvider = codecProvider;
        this.schedulerProvider = schedulerProvider;
        this.networkProvider = networkProvider;
        this.telemetryProvider = telemetryProvider;
    }

    @Override
    public ClientDependencies get() {
        // Java evaluates arguments left to right, so providers are called in the order config,
        // clock, session and on through telemetry. If one throws, the later ones are not called
        // and no holder is built.
        return newInstance(configProvider.get(), clockProvider.get(), sessionProvider.get(), storeProvider.get(), cacheProvider.get(), loggerProvider.get(), clientIdProvider.get(), handlerProvider.get(), identityProvider.get(), codecProvider.get(), schedulerProvider.get(), networkProvider.get(), telemetryProvider.get());
    }

    public static ClientDependenciesFactory create(Provider<ServiceHolder> configProvider,
            Provider<ProfileDependencies> clockProvider, Provider<UpdateHolder> sessionProvider,
            Provider<GuardedProvider> storeProvider, Provider<StorageHolder> cacheProvider,
            Provider<ScanSession> loggerProvider, Provider<CompositeConfig> clientIdProvider,
            Provider<ClientHandler> handlerProvider, Provider<ClientIdentity> identityProvider,
            Provider<RiskModelProvider> codecProvider, Provider<SchedulerHolder> schedulerProvider,
            Provider<AppSettingsHolder> networkProvider, Provider<Logger2> telemetryProvider) {
        // Returns a new factory every time, unlike CodeValidatorFactory.create, which hands out
        // one shared instance.
        return new ClientDependenciesFactory(configProvider, clockProvider, sessionProvider, storeProvider, cacheProvider, loggerProvider, clientIdProvider, handlerProvider, identityProvider, codecProvider, schedulerProvider, networkProvider, telemetryProvider);
    }

    public static ClientDependencies newInstance(ServiceHolder config, ProfileDependencies clock,
            UpdateHolder session, GuardedProvider store, StorageHolder cache, ScanSession logger,
            CompositeConfig clientId, ClientHandler handler, ClientIdentity identity,
            RiskModelProvider codec, SchedulerHolder scheduler, AppSettingsHolder network,
            Logger2 telemetry) {
        // Argument order must follow the ClientDependencies constructor, which assigns each
        // argument positionally to the field of the same name. newInstance also serves callers
        // that already hold the thirteen values and need no providers.
        return new ClientDependencies(config, clock, session, store, cache, logger, clientId, handler, identity, codec, scheduler, network, telemetry);
    }
}
