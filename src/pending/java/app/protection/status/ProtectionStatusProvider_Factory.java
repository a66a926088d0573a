/*
 * Dagger factory that builds ProtectionStatusProvider from providers of Resources,
 * ProtectionIssuesTracker and ProfileClock; its metadata records the Singleton scope and no
 * qualifiers.
 */
package app.protection.status;

import android.content.res.Resources;

import app.antiphishing2.ProtectionIssuesTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import profile.ProfileClock;

@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
public final class ProtectionStatusProvider_Factory implements Factory<ProtectionStatusProvider> {
    /**
     * Each provider is read only inside get, not at construction, so dependencies are resolved
     * when an instance is requested.
     */
    public final Provider<Resources> resourcesProvider;

    public final Provider<ProtectionIssuesTracker> settingsProvider;

    public final Provider<ProfileClock> environmentProvider;

    public ProtectionStatusProvider_Factory(Provider<Resources> resourcesProvider,
                                            Provider<ProtectionIssuesTracker> settingsProvider,
                                            Provider<ProfileClock> environmentProvider) {
        this.resourcesProvider = resourcesProvider;
        this.settingsProvider = settingsProvider;
        this.environmentProvider = environmentProvider;
    }

    @Override
    public ProtectionStatusProvider get() {
        // Queries all three providers and constructs a new instance on every call; this method
        // keeps nothing between calls.
        return newInstance(resourcesProvider.get(), settingsProvider.get(), environmentProvider.get());
    }

    public static ProtectionStatusProvider_Factory create(
            Provider<Resources> resourcesProvider,
            Provider<ProtectionIssuesTracker> settingsProvider,
            Provider<ProfileClock> environmentProvider) {
        // Only wraps the providers; nothing is resolved until get is called.
        return new ProtectionStatusProvider_Factory(resourcesProvider, settingsProvider, environmentProvider);
    }

    public static ProtectionStatusProvider newInstance(Resources resources,
                                                       ProtectionIssuesTracker settings,
                                                       ProfileClock environment) {
        // Lets callers build the provider directly from dependencies they already have, without
        // going through providers.
        return new ProtectionStatusProvider(resources, settings, environment);
    }
}
