/*
 * Dagger factory that creates a FirebaseTokenProvider from a PushTokenSubjects provider and a
 * WorkManager provider. Every get resolves both providers and builds a new instance through
 * newInstance; create is a plain constructor wrapper. The metadata records no scope and no
 * qualifier.
 */
package di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import androidx.work.WorkManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FirebaseTokenProviderFactory implements Factory<FirebaseTokenProvider> {
  public final Provider<PushTokenSubjects> pushTokenSubjectsProvider;

  public final Provider<WorkManager> workManagerProvider;

  public FirebaseTokenProviderFactory(Provider<PushTokenSubjects> pushTokenSubjectsProvider,
      Provider<WorkManager> workManagerProvider) {
    this.pushTokenSubjectsProvider = pushTokenSubjectsProvider;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public FirebaseTokenProvider get() {
    // Whether the subjects instance is shared with other consumers depends on the providers passed
    // in, not on this factory.
    return newInstance(pushTokenSubjectsProvider.get(), workManagerProvider.get());
  }

  public static FirebaseTokenProviderFactory create(Provider<PushTokenSubjects> pushTokenSubjectsProvider,
      Provider<WorkManager> workManagerProvider) {
    return new FirebaseTokenProviderFactory(pushTokenSubjectsProvider, workManagerProvider);
  }

  public static FirebaseTokenProvider newInstance(PushTokenSubjects pushTokenSubjects,
      WorkManager workManager) {
    return new FirebaseTokenProvider(pushTokenSubjects, workManager);
  }
}
