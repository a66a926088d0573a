package app.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * WorkManager's worker factory: finds the ChildWorkerFactory bound to the worker's class name. For
 * a class without one it returns null, and WorkManager creates the worker itself.
 */
public final class MapWorkerFactory extends WorkerFactory {
    public final Map<String, Provider<ChildWorkerFactory>> factories;

    @Inject
    public MapWorkerFactory(Map<String, Provider<ChildWorkerFactory>> factories) {
        this.factories = factories;
    }

    @Override
    public ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters) {
        Provider<ChildWorkerFactory> factory = factories.get(workerClassName);
        return factory == null ? null : factory.get().createWorker(appContext, workerParameters);
    }
}
