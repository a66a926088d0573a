/*
 * Supplies a DevicePolicyManager to the dependency graph. get() reads the application Context from
 * the injected provider and passes it, with the stored SystemServiceModule, to
 * provideDevicePolicyManager, which asks the module for the manager and null-checks it. Nothing is
 * cached, so every get() call repeats the module lookup.
 */
package app.di3;

import android.app.admin.DevicePolicyManager;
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
public final class DevicePolicyManagerFactory implements Factory<DevicePolicyManager> {
  public final SystemServiceModule component;

  public final Provider<Context> contextProvider;

  public DevicePolicyManagerFactory(SystemServiceModule component,
      Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  @Override
  public DevicePolicyManager get() {
    return provideDevicePolicyManager(component, contextProvider.get());
  }

  public static DevicePolicyManagerFactory create(SystemServiceModule component,
      Provider<Context> contextProvider) {
    return new DevicePolicyManagerFactory(component, contextProvider);
  }

  public static DevicePolicyManager provideDevicePolicyManager(SystemServiceModule instance,
      Context context) {
    // A null from the module throws NullPointerException here rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideDevicePolicyManager(context));
  }
}
