/*
 * Dagger factory that builds a JsonPayloadBuilder from a provider of the FieldContributor set. The
 * static create and newInstance let callers build either the factory or a builder without going
 * through get.
 */
package app.payload3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class JsonPayloadBuilderFactory implements Factory<JsonPayloadBuilder> {
  public final Provider<Set<FieldContributor>> contributorsProvider;

  public JsonPayloadBuilderFactory(Provider<Set<FieldContributor>> contributorsProvider) {
    this.contributorsProvider = contributorsProvider;
  }

  @Override
  public JsonPayloadBuilder get() {
    // The set is fetched from the provider on every get, and newInstance builds a new
    // JsonPayloadBuilder each time.
    return newInstance(contributorsProvider.get());
  }

  public static JsonPayloadBuilderFactory create(
      Provider<Set<FieldContributor>> contributorsProvider) {
    return new JsonPayloadBuilderFactory(contributorsProvider);
  }

  public static JsonPayloadBuilder newInstance(Set contributors) {
    return new JsonPayloadBuilder(contributors);
  }
}
