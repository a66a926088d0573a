/*
 * Hilt assisted factory that lets WorkManager construct the FirebaseRemoteConfigWorker enqueued by
 * the repository. create(Context, WorkerParameters) passes both to RemoteConfigWorkerProvider,
 * which supplies the repository. The static create wraps one instance in an InstanceFactory, so
 * that provider always returns the same factory.
 */
package app.remoteconfig;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.quanorix.next.feature.firebase.domain.FirebaseRemoteConfigWorker;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import androidx.hilt.work.WorkerAssistedFactory;

@DaggerGenerated
public final class RemoteConfigWorkerFactory implements WorkerAssistedFactory<FirebaseRemoteConfigWorker> {
    public final RemoteConfigWorkerProvider workerFactory;

    public RemoteConfigWorkerFactory(RemoteConfigWorkerProvider workerFactory) {
        this.workerFactory = workerFactory;
    }

    @Override
    public FirebaseRemoteConfigWorker create(Context appContext, WorkerParameters params) {
        return workerFactory.createWorker(appContext, params);
    }

    public static javax.inject.Provider create(
            RemoteConfigWorkerProvider workerFactory) {
        return InstanceFactory.create(new RemoteConfigWorkerFactory(workerFactory));
    }
}
