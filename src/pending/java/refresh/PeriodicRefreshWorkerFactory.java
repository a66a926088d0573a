/*
 * Builds periodic refresh workers by forwarding each request, with its context and parameters
 * unchanged, to the module given at construction, while create wraps one factory in a provider.
 */
package refresh;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.work.ChildWorkerFactory;

import com.quanorix.commoncore.core.periodic_refresh.PeriodicRefreshWorker;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;


@DaggerGenerated
public final class PeriodicRefreshWorkerFactory implements ChildWorkerFactory {
  public final PeriodicRefreshWorkerModule module;

  public PeriodicRefreshWorkerFactory(PeriodicRefreshWorkerModule module) {
    this.module = module;
  }

  public static javax.inject.Provider create(
      PeriodicRefreshWorkerModule module) {
    // InstanceFactory returns this same factory on every get, so all callers share one module.
    return InstanceFactory.create(new PeriodicRefreshWorkerFactory(module));
  }

  @Override
  public PeriodicRefreshWorker createWorker(Context context, WorkerParameters parameters) {
    return module.createWorker(context, parameters);
  }
}
