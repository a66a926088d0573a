/*
 * Dagger Factory that builds a Fallback from a Config. Each get() fetches the Config from the
 * Provider and builds a new Fallback. No scope or qualifier is recorded.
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
public final class FallbackFactory implements Factory<Fallback> {
   public final Provider<Config> config;

   public FallbackFactory(Provider<Config> config) {
      this.config = config;
   }

   public static FallbackFactory create(Provider<Config> config) {
      return new FallbackFactory(config);
   }

   public static Fallback provideFallback(Config config) {
      return new Fallback(config);
   }

   public Fallback get() {
      return provideFallback(this.config.get());
   }
}
