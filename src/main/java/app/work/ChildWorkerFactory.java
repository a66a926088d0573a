package app.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

/**
 * Creates one kind of worker with its dependencies; MapWorkerFactory holds one per worker class.
 */
public interface ChildWorkerFactory {
    ListenableWorker createWorker(Context context, WorkerParameters parameters);
}
