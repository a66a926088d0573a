/*
 * Assisted creator for RequestWorker: callers supply the Context and WorkerParameters, and the
 * provider supplies a map of RequestHandler values keyed by string.
 */
package account.request.queue;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.quanorix.account.feature.request.domain.RequestWorker;
import com.quanorix.account.feature.request.domain.RequestHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RequestWorkerProvider {
    public final Provider<Map<String, RequestHandler>> provider;

    public RequestWorkerProvider(Provider<Map<String, RequestHandler>> provider) {
        this.provider = provider;
    }

    public static RequestWorkerProvider create(Provider<Map<String, RequestHandler>> provider) {
        return new RequestWorkerProvider(provider);
    }

    public static RequestWorker newInstance(Context context, WorkerParameters workerParameters, Map<String, RequestHandler> map) {
        return new RequestWorker(context, workerParameters, map);
    }

    public RequestWorker createWorker(Context context, WorkerParameters workerParameters) {
        // The map is fetched from the provider on every createWorker call and handed as it is to
        // the worker constructor through newInstance, so each worker gets whatever map the
        // provider returns at that moment.
        return newInstance(context, workerParameters, this.provider.get());
    }
}
