/*
 * Exposes an ApiClient to Dagger by delegating to LazyHolder.getLazyClient, which fetches it from
 * Koin. The lookup runs again on each get(), and the static provideApiHolder throws a
 * NullPointerException if it yields null.
 */
package app.di4;

import retry.ApiClient;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
})
public final class ApiHolderFactory implements Factory<ApiClient> {
  public final LazyHolder module;

  public ApiHolderFactory(LazyHolder module) {
    this.module = module;
  }

  @Override
  public ApiClient get() {
    return provideApiHolder(module);
  }

  public static ApiHolderFactory create(LazyHolder module) {
    return new ApiHolderFactory(module);
  }

  public static ApiClient provideApiHolder(LazyHolder module) {
    return Preconditions.checkNotNullFromProvides(module.getLazyClient());
  }
}
