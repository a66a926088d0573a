/*
 * Dagger factory for the qualified list of native initialization steps. get() resolves the storage
 * paths, module installer, time source and feature toggle adapter, and leaves the app monitor as a
 * provider. It hands all five through the static provideInitSteps to
 * NativeInitStepsModule.createInitSteps. The module builds an ordered list of twelve fixed steps
 * and appends the configuration engine step only when the toggle reports enabled, so each call
 * yields twelve or thirteen entries.
 */
package app.di4;

import app.modules4.ModuleInstaller;
import appmonitor.AppMonitor;
import features.service.FeatureToggleAdapter;
import featuremodules.Condition2;
import storage2.StoragePaths;
import app.time.TimeSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.List;

/**
 * Bound under the native init steps qualifier. Unscoped, so each get() builds a fresh step list
 * and reads the feature toggle again.
 */
@ScopeMetadata
@QualifierMetadata("com.quanorix.nativeapi.hilt.qualifiers.NativeInitSteps")
@DaggerGenerated
public final class NativeInitStepsFactory implements Factory<List<Condition2>> {
  public final NativeInitStepsModule module;

  public final Provider<StoragePaths> storagePathsProvider;

  /**
   * Kept as a provider and never resolved by this factory; StorageFeature receives it unresolved.
   */
  public final Provider<AppMonitor> appMonitorProvider;

  public final Provider<ModuleInstaller> moduleInstallerProvider;

  public final Provider<TimeSource> timeSourceProvider;

  /**
   * Read again on every get(), so a toggle change affects the next step list built but not lists
   * already returned.
   */
  public final Provider<FeatureToggleAdapter> featureToggleAdapterProvider;

  public NativeInitStepsFactory(NativeInitStepsModule module,
      Provider<StoragePaths> storagePathsProvider, Provider<AppMonitor> appMonitorProvider,
      Provider<ModuleInstaller> moduleInstallerProvider, Provider<TimeSource> timeSourceProvider,
      Provider<FeatureToggleAdapter> featureToggleAdapterProvider) {
    this.module = module;
    this.storagePathsProvider = storagePathsProvider;
    this.appMonitorProvider = appMonitorProvider;
    this.moduleInstallerProvider = moduleInstallerProvider;
    this.timeSourceProvider = timeSourceProvider;
    this.featureToggleAdapterProvider = featureToggleAdapterProvider;
  }

  @Override
  public List<Condition2> get() {
    // Four dependencies are resolved now. The app monitor provider is passed on unresolved, so the
    // storage step receives the provider rather than an instance.
    return provideInitSteps(module, storagePathsProvider.get(), appMonitorProvider, moduleInstallerProvider.get(), timeSourceProvider.get(), featureToggleAdapterProvider.get());
  }

  /**
   * Static creation hook that only stores the providers, so no dependency is created until get()
   * is called.
   */
  public static NativeInitStepsFactory create(NativeInitStepsModule module,
      Provider<StoragePaths> storagePathsProvider, Provider<AppMonitor> appMonitorProvider,
      Provider<ModuleInstaller> moduleInstallerProvider, Provider<TimeSource> timeSourceProvider,
      Provider<FeatureToggleAdapter> featureToggleAdapterProvider) {
    return new NativeInitStepsFactory(module, storagePathsProvider, appMonitorProvider, moduleInstallerProvider, timeSourceProvider, featureToggleAdapterProvider);
  }

  public static List<Condition2> provideInitSteps(NativeInitStepsModule module,
      StoragePaths storagePaths, javax.inject.Provider<AppMonitor> appMonitorProvider,
      ModuleInstaller moduleInstaller, TimeSource timeSource,
      FeatureToggleAdapter featureToggleAdapter) {
    // A null list from the module throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(module.createInitSteps(storagePaths, appMonitorProvider, moduleInstaller, timeSource, featureToggleAdapter));
  }
}
