/*
 * Dagger-generated factory that builds a SessionManager from six injected providers. get asks each
 * provider once, in the order scan source, scan result, identity store, storage, analytics,
 * protection feature. It passes the values positionally to newInstance, which forwards them to the
 * SessionManager constructor in that same order.
 */
package app.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import threading.ConfigProvider;
import mdm.settings.SyncSettings;
import scan.ScanResult;
import scan.ScanSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScanControllerFactory implements Factory<SessionManager> {
    /**
     * analyticsProvider yields a ConfigProvider and storageProvider yields a SyncSettings, so
     * match these fields by type rather than by name.
     */
    public final Provider<ConfigProvider> analyticsProvider;
    public final Provider<IdentityStore> identityStoreProvider;
    public final Provider<ProtectionFeature> protectionFeatureProvider;
    public final Provider<ScanResult> scanResultProvider;
    public final Provider<ScanSource> scanSourceProvider;
    public final Provider<SyncSettings> storageProvider;

    /**
     * Parameter order, not field order, is the contract that create follows; all six providers are
     * dereferenced in get, so each must be non-null.
     */
    public ScanControllerFactory(Provider<ScanSource> scanSourceProvider, Provider<ScanResult> scanResultProvider, Provider<IdentityStore> identityStoreProvider, Provider<SyncSettings> storageProvider, Provider<ConfigProvider> analyticsProvider, Provider<ProtectionFeature> protectionFeatureProvider) {
        this.scanSourceProvider = scanSourceProvider;
        this.scanResultProvider = scanResultProvider;
        this.identityStoreProvider = identityStoreProvider;
        this.storageProvider = storageProvider;
        this.analyticsProvider = analyticsProvider;
        this.protectionFeatureProvider = protectionFeatureProvider;
    }

    public static ScanControllerFactory create(Provider<ScanSource> scanSourceProvider, Provider<ScanResult> scanResultProvider, Provider<IdentityStore> identityStoreProvider, Provider<SyncSettings> storageProvider, Provider<ConfigProvider> analyticsProvider, Provider<ProtectionFeature> protectionFeatureProvider) {
        return new ScanControllerFactory(scanSourceProvider, scanResultProvider, identityStoreProvider, storageProvider, analyticsProvider, protectionFeatureProvider);
    }

    /**
     * Lets callers outside Dagger build a SessionManager from ready values, bypassing the
     * providers.
     */
    public static SessionManager newInstance(ScanSource scanSource, ScanResult scanResult, IdentityStore identityStore, SyncSettings syncSettings, ConfigProvider configProvider, ProtectionFeature protectionFeature) {
        return new SessionManager(scanSource, scanResult, identityStore, syncSettings, configProvider, protectionFeature);
    }

    /**
     * Every call builds a new SessionManager from fresh provider values; no instance is cached
     * here.
     */
    @Override
    public SessionManager get() {
        return newInstance((ScanSource) this.scanSourceProvider.get(), (ScanResult) this.scanResultProvider.get(), (IdentityStore) this.identityStoreProvider.get(), (SyncSettings) this.storageProvider.get(), (ConfigProvider) this.analyticsProvider.get(), (ProtectionFeature) this.protectionFeatureProvider.get());
    }
}
