/*
 * Dagger factory that builds a ComponentName through AppProvidesModule.adminComponentName from a
 * Context. The qualifiers listed in QualifierMetadata tie this binding to the DeviceAdminComponent
 * qualifier and its Context input to the application context. As a result, only injection points
 * that ask for those qualifiers receive it.
 */
package app.di4;

import android.content.ComponentName;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@ScopeMetadata
@QualifierMetadata({
    "com.quanorix.core.annotation.api.qualifier.DeviceAdminComponent",
    "dagger.hilt.android.qualifiers.ApplicationContext"
})
@DaggerGenerated
public final class DeviceAdminComponentFactory implements Factory<ComponentName> {
  public final AppProvidesModule module;

  public final Provider<Context> contextProvider;

  public DeviceAdminComponentFactory(AppProvidesModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ComponentName get() {
    // The context is resolved on each call and nothing is cached, so each get makes a fresh module
    // call.
    return provideDeviceAdminComponent(module, contextProvider.get());
  }

  public static DeviceAdminComponentFactory create(AppProvidesModule module,
      Provider<Context> contextProvider) {
    return new DeviceAdminComponentFactory(module, contextProvider);
  }

  public static ComponentName provideDeviceAdminComponent(AppProvidesModule module, Context context) {
    // A null ComponentName from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.adminComponentName(context));
  }
}
