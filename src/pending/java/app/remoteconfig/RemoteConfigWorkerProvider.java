/*
 * Dagger-generated builder of FirebaseRemoteConfigWorker instances, used by
 * RemoteConfigWorkerFactory. createWorker takes the Context and WorkerParameters that WorkManager
 * supplies and adds a RemoteConfigRepository pulled from its provider on every call. newWorker
 * then passes all three to the worker constructor.
 */
package app.remoteconfig;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.quanorix.next.feature.firebase.domain.FirebaseRemoteConfigWorker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RemoteConfigWorkerProvider {
    public final Provider<RemoteConfigRepository> repositoryProvider;

    public RemoteConfigWorkerProvider(Provider<RemoteConfigRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public FirebaseRemoteConfigWorker createWorker(Context context, WorkerParameters parameters) {
        // The provider is read once per worker; whether the same repository comes back depends on
        // the provider's own scoping.
        return newWorker(context, parameters, repositoryProvider.get());
    }

    public static RemoteConfigWorkerProvider create(
            Provider<RemoteConfigRepository> repositoryProvider) {
        return new RemoteConfigWorkerProvider(repositoryProvider);
    }

    public static FirebaseRemoteConfigWorker newWorker(Context context, WorkerParameters parameters,
                                                       RemoteConfigRepository repository) {
        return new FirebaseRemoteConfigWorker(context, parameters, repository);
    }
}
