/*
 * Builds QueryFirebaseMessagingTokenWorker instances by combining the runtime context and worker
 * parameters with a PushTokenSubjects taken from the injected provider. QueryTokenWorkerFactory
 * calls createWorker, and the static newWorker does the actual construction, which can also be
 * used without a provider.
 */
package di;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.quanorix.next.feature.push.provider.firebase.QueryFirebaseMessagingTokenWorker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class QueryTokenWorkerFactoryImpl {
  public final Provider<PushTokenSubjects> subjectsProvider;

  public QueryTokenWorkerFactoryImpl(Provider<PushTokenSubjects> subjectsProvider) {
    this.subjectsProvider = subjectsProvider;
  }

  public QueryFirebaseMessagingTokenWorker createWorker(Context context, WorkerParameters parameters) {
      // The provider is queried once per worker, so each worker receives whatever instance the
      // provider yields when that worker is created.
      return newWorker(context, parameters, subjectsProvider.get());
  }

  public static QueryTokenWorkerFactoryImpl create(
      Provider<PushTokenSubjects> subjectsProvider) {
    return new QueryTokenWorkerFactoryImpl(subjectsProvider);
  }

  public static QueryFirebaseMessagingTokenWorker newWorker(Context appContext,
      WorkerParameters params, PushTokenSubjects subjects) {
    return new QueryFirebaseMessagingTokenWorker(appContext, params, subjects);
  }
}
