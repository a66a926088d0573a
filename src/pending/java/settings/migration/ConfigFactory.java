/*
 * Dagger Factory whose product is a SubscriptionState, not a Config. get() takes a Config from the
 * injected Provider and builds a new SubscriptionState around it on every call. No scope or
 * qualifier is recorded.
 */
package settings.migration;

import config.Config;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConfigFactory implements Factory<SubscriptionState> {
   public final Provider<Config> config;

   public ConfigFactory(Provider<Config> config) {
      this.config = config;
   }

   public static ConfigFactory create(Provider<Config> config) {
      return new ConfigFactory(config);
   }

   public static SubscriptionState provideInstance(Config config) {
      return new SubscriptionState(config);
   }

   public SubscriptionState get() {
      return provideInstance(this.config.get());
   }
}
