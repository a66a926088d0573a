/*
 * Adapts a RequestWorkerProvider to the WorkerAssistedFactory interface so RequestWorker instances
 * can be built through the Hilt work integration; a single factory instance wraps the provider,
 * and worker creation is handed straight to it.
 */
package account.request.queue;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.quanorix.account.feature.request.domain.RequestWorker;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import androidx.hilt.work.WorkerAssistedFactory;

/**
 * Forwards worker creation to the provider, which adds the handler map to the context and
 * parameters passed in.
 */
@DaggerGenerated
public final class RequestWorkerFactory implements WorkerAssistedFactory {
    public final RequestWorkerProvider factory;

    public RequestWorkerFactory(RequestWorkerProvider requestWorkerProvider) {
        this.factory = requestWorkerProvider;
    }

    /**
     * InstanceFactory returns this same RequestWorkerFactory from every get(), so every worker
     * built through it goes through one shared RequestWorkerProvider.
     */
    public static Provider create(RequestWorkerProvider requestWorkerProvider) {
        return InstanceFactory.create(new RequestWorkerFactory(requestWorkerProvider));
    }

    @Override
    public RequestWorker a(Context context, WorkerParameters workerParameters) {
        // Context and parameters pass through unchanged, and nothing is cached here.
        return this.factory.createWorker(context, workerParameters);
    }
}
