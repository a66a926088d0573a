/*
 * Dagger factory that builds AntiPhishingBrowsingHistory objects. create wraps the two providers;
 * each get call pulls one value from each provider and passes them to newInstance, which calls the
 * constructor directly. Nothing is cached here, so every get returns a new object.
 */
package antiphishing5;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.antiphishing2.UrlVerdictController;

import threading.ConfigProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AntiPhishingBrowsingHistoryFactory implements dagger.internal.Factory<AntiPhishingBrowsingHistory> {
  public final Provider<UrlVerdictController> browsingHistoryProvider;

  public final Provider<ConfigProvider> configProvider;

  public AntiPhishingBrowsingHistoryFactory(Provider<UrlVerdictController> browsingHistoryProvider,
      Provider<ConfigProvider> configProvider) {
    this.browsingHistoryProvider = browsingHistoryProvider;
    this.configProvider = configProvider;
  }

  @Override
  public AntiPhishingBrowsingHistory get() {
    // The providers are read in constructor order, controller first and then config, on every
    // call.
    return newInstance(browsingHistoryProvider.get(), configProvider.get());
  }

  public static AntiPhishingBrowsingHistoryFactory create(
      Provider<UrlVerdictController> browsingHistoryProvider, Provider<ConfigProvider> configProvider) {
    return new AntiPhishingBrowsingHistoryFactory(browsingHistoryProvider, configProvider);
  }

  /**
   * Static, so it can be called with ready values without going through providers.
   */
  public static AntiPhishingBrowsingHistory newInstance(UrlVerdictController browsingHistory,
      ConfigProvider configProvider) {
    return new AntiPhishingBrowsingHistory(browsingHistory, configProvider);
  }
}
