/*
 * Supplies an ActiveObserver for injection: get wraps the collector provider with DoubleCheck.lazy
 * and passes it through the static provideHiSettings to BindingUtils.provideHandlerAlt, whose
 * result is null-checked.
 */
package app.di4;

import activation3.ActiveObserver;
import exitinfo.AppExitInfoCollector;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unscoped factory. The exit info collector is handed over as a Lazy, so its creation waits for
 * the first get on that Lazy.
 */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class HiSettingsFactory implements Factory<ActiveObserver> {
  public final Provider<AppExitInfoCollector> provider;

  public HiSettingsFactory(Provider<AppExitInfoCollector> provider) {
    this.provider = provider;
  }

  @Override
  public ActiveObserver get() {
    // The collector provider is not called here, so any failure in building the collector surfaces
    // on the first get of the Lazy, not on this get.
    return provideHiSettings(DoubleCheck.lazy(provider));
  }

  public static HiSettingsFactory create(Provider<AppExitInfoCollector> provider) {
    return new HiSettingsFactory(provider);
  }

  public static ActiveObserver provideHiSettings(Lazy<AppExitInfoCollector> provider) {
    // A null from provideHandlerAlt throws NullPointerException here instead of reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(BindingUtils.provideHandlerAlt(provider));
  }
}
