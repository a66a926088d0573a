/*
 * Builds a FlowController from four dependencies: a sync manager, a service starter, a
 * configuration provider and a key-store certificate importer. create() stores four typed
 * providers in a new factory. get() resolves those providers and passes the values to newInstance,
 * which calls the FlowController constructor directly. newInstance can also be called on its own,
 * without any providers.
 */
package app.flow3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import threading.ConfigProvider;

import mdm.tls.KeyStoreCertImporter;

/**
 * Produces FlowController under the ManagementCertificate qualifier. It declares no scope, so each
 * get() builds a new controller.
 */
@DaggerGenerated
@ScopeMetadata
@QualifierMetadata("com.quanorix.next.feature.enrollment.hilt.annotation.ManagementCertificate")
public final class ManagementCertificateProvider_Factory implements Factory<FlowController> {

    /**
     * The four fields are raw Provider, so only create's signature fixes their element types; the
     * constructor accepts providers of any type.
     */
    public final Provider syncProvider;

    public final Provider builderProvider;

    public final Provider settingsProvider;

    public final Provider keyProvider;

    public ManagementCertificateProvider_Factory(Provider syncProvider, Provider builderProvider, Provider settingsProvider, Provider keyProvider) {
        this.syncProvider = syncProvider;
        this.builderProvider = builderProvider;
        this.settingsProvider = settingsProvider;
        this.keyProvider = keyProvider;
    }

    /**
     * Only stores the providers, and nothing is resolved until get() runs.
     */
    public static ManagementCertificateProvider_Factory create(Provider<MdmSyncManager> syncProvider, Provider<FlowController.ServiceStarter> builderProvider, Provider<ConfigProvider> settingsProvider, Provider<KeyStoreCertImporter> keyProvider) {
        return new ManagementCertificateProvider_Factory(syncProvider, builderProvider, settingsProvider, keyProvider);
    }

    /**
     * Arguments go straight to the FlowController constructor in the same order, so callers that
     * already hold the values can use this without providers.
     */
    public static FlowController newInstance(MdmSyncManager mdmSyncManager, FlowController.ServiceStarter managementCertificateBuilder, ConfigProvider configProvider, KeyStoreCertImporter keyStoreCertImporter) {
        return new FlowController(mdmSyncManager, managementCertificateBuilder, configProvider, keyStoreCertImporter);
    }

    @Override
    public FlowController get() {
        // All four providers are resolved on each call, in constructor order. A provider bound to
        // the wrong type fails at its cast.
        return newInstance((MdmSyncManager) this.syncProvider.get(), (FlowController.ServiceStarter) this.builderProvider.get(), (ConfigProvider) this.settingsProvider.get(), (KeyStoreCertImporter) this.keyProvider.get());
    }
}
