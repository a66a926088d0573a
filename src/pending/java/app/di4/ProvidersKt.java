/*
 * Static helpers that build CacheHolder objects, each pairing a Lazy dependency with a state
 * source. Three of them use a new ActiveStateSource per call. provideWithContext instead uses the
 * given ComposedFeature's getState method reference, so that holder reads its state from the
 * feature.
 */
package app.di4;

import app.feature.ComposedFeature;
import app.featureflags.FeatureFlagManager;
import app.scan.di.AppUpdateHandler;
import app.startup.StartupTask;
import app.feature.ActiveStateSource;
import app.feature.model.CacheHolder;
import com.quanorix.next.feature.installreferrer.InstallReferrerState;

import dagger.Lazy;

/**
 * Providers of {@link CacheHolder}s built from lazily created dependencies.
 */
public abstract class ProvidersKt {

    public static CacheHolder provideLoggerA(
        Lazy<StartupTask> appUpdateHandlerProvider
    ) {
        // The Lazy is passed on without calling get, so this method never forces the dependency to
        // be created.
        return new CacheHolder(appUpdateHandlerProvider, new ActiveStateSource());
    }

    public static CacheHolder provideLoggerB(
        Lazy<AppUpdateHandler> appUpdateHandlerProvider
    ) {
        return new CacheHolder(appUpdateHandlerProvider, new ActiveStateSource());
    }

    public static CacheHolder provideWithContext(
        ComposedFeature featureProvider,
        Lazy<InstallReferrerState> installReferrerProvider
    ) {
        // The method reference is bound to this featureProvider instance, so the holder asks that
        // same instance for its state each time.
        return new CacheHolder(installReferrerProvider, featureProvider::getState);
    }

    public static CacheHolder provideDefault(
        Lazy<FeatureFlagManager> featureFlagManagerProvider
    ) {
        return new CacheHolder(featureFlagManagerProvider, new ActiveStateSource());
    }
}
