/*
 * Dagger factory that builds a ConfigLoader through SecuritySdkModule from the application Context
 * and a ProfileSource. Both inputs come from providers read on each request, and the module is
 * held directly.
 */
package app.di.modules;

import android.content.Context;

import app.config5.ConfigLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import profile.ProfileSource;

@ScopeMetadata
@QualifierMetadata(
    "dagger.hilt.android.qualifiers.ApplicationContext"
)
@DaggerGenerated
public final class SecuritySdkFactory implements Factory<ConfigLoader> {
  public final SecuritySdkModule module;

  /**
   * Its qualifier is ApplicationContext, so the loader is given the application's context.
   */
  public final Provider<Context> contextProvider;

  public final Provider<ProfileSource> configProvider;

  public SecuritySdkFactory(SecuritySdkModule module, Provider<Context> contextProvider,
      Provider<ProfileSource> configProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ConfigLoader get() {
    // Both providers are read on every get, and the module creates a new loader each time, so
    // instances are not shared through this factory.
    return provideSdk(module, contextProvider.get(), configProvider.get());
  }

  public static SecuritySdkFactory create(SecuritySdkModule module,
      Provider<Context> contextProvider, Provider<ProfileSource> configProvider) {
    return new SecuritySdkFactory(module, contextProvider, configProvider);
  }

  public static ConfigLoader provideSdk(SecuritySdkModule instance, Context context,
      ProfileSource profileSource) {
    // A null loader from the module throws here, before any consumer can use it.
    return Preconditions.checkNotNullFromProvides(instance.provideSdk(context, profileSource));
  }
}
