/*
 * Dagger-generated factory that builds a RemoteConfigRepository from four providers: the work
 * manager, consent preferences, the Firebase Remote Config client and the status tracker. get()
 * reads each provider at call time and passes the results, in constructor order, to newInstance,
 * which calls the repository constructor; that constructor subscribes to consent changes at once.
 * The Singleton scope appears only as metadata, and nothing in this class caches, so each get()
 * here yields a new repository. create is the static entry point for wiring the providers.
 */
package app.remoteconfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import androidx.work.WorkManager;
import consent.ConsentPreferences;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RemoteConfigRepository_Factory implements Factory<RemoteConfigRepository> {
    public final Provider<WorkManager> workManagerProvider;

    public final Provider<ConsentPreferences> sessionProvider;

    public final Provider<FirebaseRemoteConfig> configProvider;

    public final Provider<RemoteConfigStatus> statusProvider;

    public RemoteConfigRepository_Factory(Provider<WorkManager> workManagerProvider,
                                          Provider<ConsentPreferences> sessionProvider,
                                          Provider<FirebaseRemoteConfig> configProvider,
                                          Provider<RemoteConfigStatus> statusProvider) {
        this.workManagerProvider = workManagerProvider;
        this.sessionProvider = sessionProvider;
        this.configProvider = configProvider;
        this.statusProvider = statusProvider;
    }

    @Override
    public RemoteConfigRepository get() {
        // The provider order must match the constructor's parameter order: work manager, consent,
        // config client, status.
        return newInstance(workManagerProvider.get(), sessionProvider.get(), configProvider.get(), statusProvider.get());
    }

    public static RemoteConfigRepository_Factory create(
            Provider<WorkManager> workManagerProvider, Provider<ConsentPreferences> sessionProvider,
            Provider<FirebaseRemoteConfig> configProvider, Provider<RemoteConfigStatus> statusProvider) {
        return new RemoteConfigRepository_Factory(workManagerProvider, sessionProvider, configProvider, statusProvider);
    }

    public static RemoteConfigRepository newInstance(WorkManager workManager,
                                                     ConsentPreferences session, FirebaseRemoteConfig remoteConfig, RemoteConfigStatus statusTracker) {
        return new RemoteConfigRepository(workManager, session, remoteConfig, statusTracker);
    }
}
