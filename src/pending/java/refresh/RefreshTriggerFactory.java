/*
 * Supplies RefreshTrigger objects from a WorkManager provider: get fetches a WorkManager and
 * passes it to newInstance, which calls the constructor directly.
 */
package refresh;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import androidx.work.WorkManager;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RefreshTriggerFactory implements Factory<RefreshTrigger> {
  public final Provider<WorkManager> providerProvider;

  public RefreshTriggerFactory(Provider<WorkManager> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public RefreshTrigger get() {
    // Each call builds a new trigger and fetches the WorkManager again, because this class keeps
    // no instance itself.
    return newInstance(providerProvider.get());
  }

  public static RefreshTriggerFactory create(Provider<WorkManager> providerProvider) {
    return new RefreshTriggerFactory(providerProvider);
  }

  public static RefreshTrigger newInstance(WorkManager provider) {
    return new RefreshTrigger(provider);
  }
}
