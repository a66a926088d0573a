/*
 * Assisted worker factory for QueryFirebaseMessagingTokenWorker: it passes the context and worker
 * parameters supplied at runtime to QueryTokenWorkerFactoryImpl, which adds the injected
 * dependencies.
 */
package di;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.quanorix.next.feature.push.provider.firebase.QueryFirebaseMessagingTokenWorker;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import androidx.hilt.work.WorkerAssistedFactory;

@DaggerGenerated
public final class QueryTokenWorkerFactory implements WorkerAssistedFactory {
  public final QueryTokenWorkerFactoryImpl provider;

  public QueryTokenWorkerFactory(QueryTokenWorkerFactoryImpl provider) {
    this.provider = provider;
  }

  @Override
  public QueryFirebaseMessagingTokenWorker a(Context context,
      WorkerParameters parameters) {
    return provider.createWorker(context, parameters);
  }

  public static Provider create(
      QueryTokenWorkerFactoryImpl delegateFactory) {
    // InstanceFactory makes the returned provider hand out this single factory object on every
    // get.
    return InstanceFactory.create(new QueryTokenWorkerFactory(delegateFactory));
  }
}
