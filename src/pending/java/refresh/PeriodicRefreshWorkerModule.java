/*
 * Dagger-generated module that builds PeriodicRefreshWorker instances from a Context and
 * WorkerParameters. The instance method createWorker delegates to the static newWorker.
 * getInstance returns one shared module object held in a nested holder class.
 */
package refresh;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.quanorix.commoncore.core.periodic_refresh.PeriodicRefreshWorker;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PeriodicRefreshWorkerModule {
  public PeriodicRefreshWorker createWorker(Context context, WorkerParameters workerParams) {
    return newWorker(context, workerParams);
  }

  public static PeriodicRefreshWorkerModule getInstance() {
    return PeriodicRefreshWorkerModule_InstanceHolder.INSTANCE;
  }

  public static PeriodicRefreshWorker newWorker(Context context, WorkerParameters workerParams) {
    return new PeriodicRefreshWorker(context, workerParams);
  }

  /**
   * The JVM initializes this holder class, and so creates INSTANCE, once on the first getInstance
   * call, with no explicit locking.
   */
  public abstract static class PeriodicRefreshWorkerModule_InstanceHolder {
    public static final PeriodicRefreshWorkerModule INSTANCE = new PeriodicRefreshWorkerModule();
  }
}
