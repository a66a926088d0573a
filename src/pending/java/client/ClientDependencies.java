/*
 * Bundles thirteen collaborators into one holder whose public final fields are set once in the
 * constructor and never reassigned. ClientDependenciesFactory builds it, and readers take the
 * fields directly because there are no getters.
 */
package client;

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

public final class ClientDependencies {
    public final ServiceHolder config;
    public final ProfileDependencies clock;
    public final UpdateHolder session;
    public final GuardedProvider store;
    public final StorageHolder cache;
    public final ScanSession logger;
    public final CompositeConfig clientId;
    public final ClientHandler handler;
    public final ClientIdentity identity;
    public final RiskModelProvider codec;
    public final SchedulerHolder scheduler;
    public final AppSettingsHolder network;
    public final Logger2 telemetry;

    /**
     * Arguments are stored as given with no null checks, so a null argument surfaces only when a
     * reader dereferences that field. Field names differ from their types (clock holds a
     * ProfileDependencies), so match by type when wiring.
     */
    public ClientDependencies(ServiceHolder config, ProfileDependencies clock, UpdateHolder session, GuardedProvider store, StorageHolder cache, ScanSession logger, CompositeConfig clientId, ClientHandler handler, ClientIdentity identity, RiskModelProvider codec, SchedulerHolder scheduler, AppSettingsHolder network, Logger2 telemetry) {
        this.config = config;
        this.clock = clock;
        this.session = session;
        this.store = store;
        this.cache = cache;
        this.logger = logger;
        this.clientId = clientId;
        this.handler = handler;
        this.identity = identity;
        this.codec = codec;
        this.scheduler = scheduler;
        this.network = network;
        this.telemetry = telemetry;
    }
}
