/*
 * Supplies an AlarmManager to the dependency graph. get() takes the application Context from the
 * injected provider and passes it, with the stored SystemServiceModule, to the static
 * provideAlarmManager, which asks the module for the manager and checks the result. Nothing is
 * cached here, so every get() call repeats the whole lookup.
 */
package app.di3;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AlarmManagerFactory implements Factory<AlarmManager> {
  public final SystemServiceModule component;

  public final Provider<Context> contextProvider;

  public AlarmManagerFactory(SystemServiceModule component, Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  @Override
  public AlarmManager get() {
    return provideAlarmManager(component, contextProvider.get());
  }

  public static AlarmManagerFactory create(SystemServiceModule component,
      Provider<Context> contextProvider) {
    return new AlarmManagerFactory(component, contextProvider);
  }

  public static AlarmManager provideAlarmManager(SystemServiceModule instance, Context context) {
    // A null from the module throws NullPointerException here rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideAlarmManager(context));
  }
}
