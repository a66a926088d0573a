/*
 * Dagger factory for SessionHolder that keeps providers for an AppLauncher and a
 * PermissionRequester. On each get it pulls a value from both providers and passes them to
 * newInstance, which calls the holder's constructor. create and newInstance are static shortcuts
 * for building the factory or a holder directly.
 */
package app.featureflags;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Provider;

import app.permissions2.PermissionRequester;

import app.apps2.AppLauncher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SessionFactory implements Factory<SessionHolder> {
    public final Provider<AppLauncher> sourceProvider;
    public final Provider<PermissionRequester> configProvider;

    public SessionFactory(Provider<AppLauncher> sourceProvider, Provider<PermissionRequester> configProvider) {
        this.sourceProvider = sourceProvider;
        this.configProvider = configProvider;
    }

    public static SessionFactory create(Provider<AppLauncher> sourceProvider, Provider<PermissionRequester> configProvider) {
        return new SessionFactory(sourceProvider, configProvider);
    }

    public static SessionHolder newInstance(AppLauncher appLauncher, PermissionRequester permissionRequester) {
        return new SessionHolder(appLauncher, permissionRequester);
    }

    @Override
    public SessionHolder get() {
        // Nothing is cached here, so every call builds a new holder.
        return newInstance(this.sourceProvider.get(), this.configProvider.get());
    }
}
