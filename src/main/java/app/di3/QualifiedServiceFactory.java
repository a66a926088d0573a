/*
 * Supplies a WorkManager to the dependency graph. get() takes the application Context from the
 * injected provider and passes it, with the stored module, to provideQualifiedService, which
 * obtains the instance from the module's provideContextHelper method and checks it against null.
 */
package app.di3;

import android.content.Context;

import androidx.work.WorkManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class QualifiedServiceFactory implements Factory<WorkManager> {
  public final SystemServiceModule component;

  public final Provider<Context> contextProvider;

  public QualifiedServiceFactory(SystemServiceModule component,
      Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkManager get() {
    // This factory caches nothing; every call asks the module again, so whether one WorkManager
    // instance is reused is decided inside the module.
    return provideQualifiedService(component, contextProvider.get());
  }

  public static QualifiedServiceFactory create(SystemServiceModule component,
      Provider<Context> contextProvider) {
    return new QualifiedServiceFactory(component, contextProvider);
  }

  public static WorkManager provideQualifiedService(SystemServiceModule instance,
      Context context) {
    // A null WorkManager from the module throws NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideContextHelper(context));
  }
}
