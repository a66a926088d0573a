package account.request.queue;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.quanorix.account.feature.request.domain.RequestWorker;

import dagger.internal.DaggerGenerated;
import dagger.internal.g_2;

import gq0.a_2;

import app.work.b_2;

/**
 * Forwards worker creation to the provider, which adds the handler map to the context and
 * parameters passed in.
 */
@DaggerGenerated
public final class RequestWorkerFactory implements b_2 {
    public final RequestWorkerProvider factory;

    public RequestWorkerFactory(RequestWorkerProvider requestWorkerProvider) {
        this.factory = requestWorkerProvider;
    }

    public static a_2 create(RequestWorkerProvider requestWorkerProvider) {
        return g_2.a(new RequestWorkerFactory(requestWorkerProvider));
    }

    @Override
    public RequestWorker a(Context context, WorkerParameters workerParameters) {
        return this.factory.createWorker(context, workerParameters);
    }
}
