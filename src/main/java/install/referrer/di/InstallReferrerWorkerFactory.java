/*
 * Exposes the install referrer worker creator to WorkManager's Hilt integration as a
 * WorkerAssistedFactory.
 */
package install.referrer.di;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.quanorix.next.feature.installreferrer.InstallReferrerWorker;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import androidx.hilt.work.WorkerAssistedFactory;

/**
 * Implements WorkerAssistedFactory by forwarding to the creator, which adds the reader to the context and parameters
 * supplied when the worker is made.
 */
@DaggerGenerated
public final class InstallReferrerWorkerFactory implements WorkerAssistedFactory {
    public final InstallReferrerWorkerCreator workerCreator;

    public InstallReferrerWorkerFactory(InstallReferrerWorkerCreator installReferrerWorkerCreator) {
        this.workerCreator = installReferrerWorkerCreator;
    }

    /**
     * Wraps a new factory in InstanceFactory, giving a Provider whose get always returns that one
     * factory, so every worker built through it uses the same creator.
     */
    public static Provider create(InstallReferrerWorkerCreator installReferrerWorkerCreator) {
        return InstanceFactory.create(new InstallReferrerWorkerFactory(installReferrerWorkerCreator));
    }

    @Override
    public InstallReferrerWorker create(Context context, WorkerParameters workerParameters) {
        // Context and parameters pass through unchanged, and the creator supplies the reader.
        return this.workerCreator.createWorker(context, workerParameters);
    }
}
