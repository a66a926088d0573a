/*
 * Builds LicenseRepository instances for Dagger by holding five providers and resolving them only
 * when a repository is requested. The create method wraps the providers into a factory, get reads
 * one value from each provider, and newInstance passes those values to the LicenseRepository
 * constructor. The field names do not match what the fields carry, so each field's role is set by
 * its type. The factory keeps no repository of its own, so any sharing depends on the providers it
 * was given.
 */
package app.info;

import app.pipeline2.Pipeline;
import threading.ConfigProvider;
import app.termsofuse.TermsOfUseChecker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import androidx.datastore.core.DataStore;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsPresenterFactory implements Factory<LicenseRepository> {
  public final Provider<Pipeline> hostProvider;

  public final Provider<DataStore> pageProvider;

  public final Provider<LicenseStatusFlow> configProvider;

  public final Provider<TermsOfUseChecker> loggerProvider;

  public final Provider<ConfigProvider> storageProvider;

  public SettingsPresenterFactory(Provider<Pipeline> hostProvider,
      Provider<DataStore> pageProvider, Provider<LicenseStatusFlow> configProvider,
      Provider<TermsOfUseChecker> loggerProvider, Provider<ConfigProvider> storageProvider) {
    this.hostProvider = hostProvider;
    this.pageProvider = pageProvider;
    this.configProvider = configProvider;
    this.loggerProvider = loggerProvider;
    this.storageProvider = storageProvider;
  }

  /**
   * Each call resolves all five providers again and returns a new repository; nothing is cached
   * here.
   */
  @Override
  public LicenseRepository get() {
    // Argument order matches the LicenseRepository constructor: pipeline, i_2 value, status flow,
    // terms-of-use checker, preferences. All five types differ, so a swapped provider fails to
    // compile.
    return newInstance(hostProvider.get(), pageProvider.get(), configProvider.get(), loggerProvider.get(), storageProvider.get());
  }

  public static SettingsPresenterFactory create(Provider<Pipeline> hostProvider,
      Provider<DataStore> pageProvider, Provider<LicenseStatusFlow> configProvider,
      Provider<TermsOfUseChecker> loggerProvider, Provider<ConfigProvider> storageProvider) {
    return new SettingsPresenterFactory(hostProvider, pageProvider, configProvider, loggerProvider, storageProvider);
  }

  /**
   * Static, so callers that already hold the five values can build a repository without any
   * providers.
   */
  public static LicenseRepository newInstance(Pipeline host, DataStore page,
      LicenseStatusFlow config, TermsOfUseChecker logger, ConfigProvider storage) {
    return new LicenseRepository(host, page, config, logger, storage);
  }
}
