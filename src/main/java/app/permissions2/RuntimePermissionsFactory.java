/*
 * Dagger factory that builds a PermissionRepository from four dependencies: a PermissionRequester,
 * a PermissionFlowProvider, a PermissionEngine and a ConfigProvider. create stores the four
 * providers. get resolves them and forwards them to newInstance, which calls the repository
 * constructor. Nothing is cached here, so every get builds a new repository.
 */
package app.permissions2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import permission.PermissionEngine;
import permission.PermissionFlowProvider;

import threading.ConfigProvider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RuntimePermissionsFactory implements Factory<PermissionRepository> {
    public final Provider engineProvider;
    public final Provider requesterProvider;
    public final Provider repositoryProvider;
    public final Provider settingsProvider;

    /**
     * The parameter order differs from the field order. create passes the providers as requester,
     * flow provider, engine, config, matching this signature, so swapping arguments would store
     * providers under the wrong fields.
     */
    public RuntimePermissionsFactory(Provider requesterProvider, Provider repositoryProvider, Provider engineProvider, Provider settingsProvider) {
        this.requesterProvider = requesterProvider;
        this.repositoryProvider = repositoryProvider;
        this.engineProvider = engineProvider;
        this.settingsProvider = settingsProvider;
    }

    public static RuntimePermissionsFactory create(Provider<PermissionRequester> requesterProvider, Provider<PermissionFlowProvider> repositoryProvider, Provider<PermissionEngine> engineProvider, Provider<ConfigProvider> settingsProvider) {
        return new RuntimePermissionsFactory(requesterProvider, repositoryProvider, engineProvider, settingsProvider);
    }

    public static PermissionRepository newInstance(PermissionRequester permissionRequester, PermissionFlowProvider stateRepository, PermissionEngine permissionEngine, ConfigProvider appPreferences) {
        return new PermissionRepository(permissionRequester, stateRepository, permissionEngine, appPreferences);
    }

    @Override
    public PermissionRepository get() {
        // Each provider is resolved in turn before construction. The casts are unchecked, so a
        // binding of the wrong type fails here.
        return newInstance((PermissionRequester) this.requesterProvider.get(), (PermissionFlowProvider) this.repositoryProvider.get(), (PermissionEngine) this.engineProvider.get(), (ConfigProvider) this.settingsProvider.get());
    }
}
