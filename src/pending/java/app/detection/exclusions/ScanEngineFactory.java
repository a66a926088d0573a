/*
 * Dagger factory that builds ExclusionSync from five providers: a Context, a SettingsManager, a
 * SettingsCategoryFinder, a Logger and a ConfigProvider. Its qualifier metadata names the Hilt
 * ApplicationContext qualifier, marking the Context dependency as the application context. create
 * only stores the providers, and newInstance calls the ExclusionSync constructor with its
 * arguments in the same order.
 */
package app.detection.exclusions;

import android.content.Context;

import app.di6.SettingsCategoryFinder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import logging.Logger;

import app.policy.storage.SettingsManager;

import threading.ConfigProvider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ScanEngineFactory implements Factory<ExclusionSync> {
  public final Provider<Context> contextProvider;

  public final Provider<SettingsManager> sourceProvider;

  public final Provider<SettingsCategoryFinder> storageProvider;

  public final Provider<Logger> clientProvider;

  public final Provider<ConfigProvider> configProvider;

  public ScanEngineFactory(Provider<Context> contextProvider, Provider<SettingsManager> sourceProvider,
      Provider<SettingsCategoryFinder> storageProvider, Provider<Logger> clientProvider,
      Provider<ConfigProvider> configProvider) {
    this.contextProvider = contextProvider;
    this.sourceProvider = sourceProvider;
    this.storageProvider = storageProvider;
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ExclusionSync get() {
    // Every provider is read on each call, in constructor-argument order, and each call returns a
    // new ExclusionSync.
    return newInstance(contextProvider.get(), sourceProvider.get(), storageProvider.get(), clientProvider.get(), configProvider.get());
  }

  public static ScanEngineFactory create(Provider<Context> contextProvider,
      Provider<SettingsManager> sourceProvider, Provider<SettingsCategoryFinder> storageProvider,
      Provider<Logger> clientProvider, Provider<ConfigProvider> configProvider) {
    return new ScanEngineFactory(contextProvider, sourceProvider, storageProvider, clientProvider, configProvider);
  }

  public static ExclusionSync newInstance(Context context, SettingsManager source,
      SettingsCategoryFinder storage, Logger client, ConfigProvider config) {
    return new ExclusionSync(context, source, storage, client, config);
  }
}
