package app.records;

import threading.ConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Scope is recorded as Singleton, but get itself builds a new RecordRepository every call, so reuse
 * relies on the component caching it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class HistoryManagerFactory implements Factory<RecordRepository> {
  public final Provider<ConfigProvider> configProvider;

  public HistoryManagerFactory(Provider<ConfigProvider> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public RecordRepository get() {
    return newInstance(configProvider.get());
  }

  public static HistoryManagerFactory create(Provider<ConfigProvider> configProvider) {
    return new HistoryManagerFactory(configProvider);
  }

  public static RecordRepository newInstance(ConfigProvider configProvider) {
    return new RecordRepository(configProvider);
  }
}
