/*
 * Supplies ReportQueue instances: each get() call takes a WorkManager and an Executor from their
 * providers and passes them to newInstance, which builds the queue.
 */
package app.charon;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import androidx.work.WorkManager;

import java.util.concurrent.Executor;

/**
 * The scope metadata marks the binding as a singleton, but get() itself builds a new ReportQueue
 * on every call, and each new queue registers its own work-status observer in its constructor.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.quanorix.charon.next.feature.charon.hilt.qualifier.MainExecutor")
@DaggerGenerated
public final class ReportQueueFactory implements Factory<ReportQueue> {
  public final Provider<WorkManager> workManagerProvider;

  public final Provider<Executor> executorProvider;

  public ReportQueueFactory(Provider<WorkManager> workManagerProvider,
      Provider<Executor> executorProvider) {
    this.workManagerProvider = workManagerProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public ReportQueue get() {
    return newInstance(workManagerProvider.get(), executorProvider.get());
  }

  public static ReportQueueFactory create(Provider<WorkManager> workManagerProvider,
      Provider<Executor> executorProvider) {
    return new ReportQueueFactory(workManagerProvider, executorProvider);
  }

  /**
   * Builds a queue straight from given instances, bypassing the providers; the ReportQueue
   * constructor starts observing work status through the executor right away.
   */
  public static ReportQueue newInstance(WorkManager workManager, Executor executor) {
    return new ReportQueue(workManager, executor);
  }
}
