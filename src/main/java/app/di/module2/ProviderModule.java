/*
 * Builds a new CacheHolder from the given lazy context and a newly created ActiveStateSource on
 * every call.
 */
package app.di.module2;

import app.feature.ActiveStateSource;
import app.feature.model.CacheHolder;

import dagger.Lazy;

public final class ProviderModule {
  public final CacheHolder provide(Lazy context) {
    return new CacheHolder(context, new ActiveStateSource());
  }
}
