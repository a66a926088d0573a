/*
 * Dagger factory that builds a new AppSettingsHolder on each get() call from an OkHttpClient and a
 * ConfigProvider drawn from its two providers; it caches nothing, so any reuse depends on whoever
 * wraps it.
 */
package app.injection3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

import threading.ConfigProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppSettingsHolderFactory implements Factory<AppSettingsHolder> {
   /**
    * Raw Provider fields: get() casts their results, so a provider bound to the wrong type only
    * fails, with ClassCastException, when get() runs.
    */
   public final Provider contextProvider;
   public final Provider preferencesProvider;

   public AppSettingsHolderFactory(Provider contextProvider, Provider preferencesProvider) {
      this.contextProvider = contextProvider;
      this.preferencesProvider = preferencesProvider;
   }

   public static AppSettingsHolderFactory create(Provider<OkHttpClient> contextProvider, Provider<ConfigProvider> preferencesProvider) {
      return new AppSettingsHolderFactory(contextProvider, preferencesProvider);
   }

   public static AppSettingsHolder newInstance(OkHttpClient context, ConfigProvider preferences) {
      return new AppSettingsHolder(context, preferences);
   }

   @Override
   public AppSettingsHolder get() {
      return newInstance((OkHttpClient)this.contextProvider.get(), (ConfigProvider)this.preferencesProvider.get());
   }
}
