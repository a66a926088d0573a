/*
 * Adapts UpdateWorkerProvider to Hilt's WorkerAssistedFactory interface; the interface method a
 * passes the context and worker parameters unchanged to createWorker.
 */
package maintenance;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.quanorix.commoncore.core.module.modules.updater.UpdateWorker;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

import androidx.hilt.work.WorkerAssistedFactory;

@DaggerGenerated
public final class UpdateWorkerFactory implements WorkerAssistedFactory {
    public final UpdateWorkerProvider delegateFactory;

    public UpdateWorkerFactory(UpdateWorkerProvider delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    public static Provider create(UpdateWorkerProvider delegateFactory) {
        // InstanceFactory wraps this one factory object, so every get on the returned Provider
        // yields the same UpdateWorkerFactory.
        return dagger.internal.InstanceFactory.create(new UpdateWorkerFactory(delegateFactory));
    }

    @Override
    public UpdateWorker a(Context context, WorkerParameters workerParameters) {
        return this.delegateFactory.createWorker(context, workerParameters);
    }
}
