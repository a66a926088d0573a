/*
 * Supplies an ActiveObserver for injection from a RootStatusController provider: get wraps that
 * provider with DoubleCheck.lazy, and the static provideSettingsPolicy passes the Lazy to
 * BindingUtils.provideHandler and null-checks the result.
 */
package app.di4;

import activation3.ActiveObserver;
import app.root.RootStatusController;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unscoped factory. The root status controller reaches the observer only as a Lazy, so its
 * creation waits for the first get on that Lazy.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class SettingsPolicyFactory implements Factory<ActiveObserver> {
  public final Provider<RootStatusController> provider;

  public SettingsPolicyFactory(Provider<RootStatusController> provider) {
    this.provider = provider;
  }

  @Override
  public ActiveObserver get() {
    // The Lazy caches the first controller it resolves, so later gets on the Lazy held by one
    // observer return that same controller.
    return provideSettingsPolicy(DoubleCheck.lazy(provider));
  }

  public static SettingsPolicyFactory create(Provider<RootStatusController> provider) {
    return new SettingsPolicyFactory(provider);
  }

  public static ActiveObserver provideSettingsPolicy(
      Lazy<RootStatusController> provider) {
    // A null from provideHandler throws NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(BindingUtils.provideHandler(provider));
  }
}
