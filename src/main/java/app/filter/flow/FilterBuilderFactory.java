/*
 * Dagger factory that supplies the EventSource built by FilterBuilder.provideBuilder. get resolves
 * the app.di10.EventSource from its provider on each call and passes it with the module to
 * newInstance, so this factory keeps no instance between calls.
 */
package app.filter.flow;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.broadcast.EventSource;


@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FilterBuilderFactory implements Factory<EventSource> {
  public final FilterBuilder module;

  public final Provider<app.di10.EventSource> requestProvider;

  public FilterBuilderFactory(FilterBuilder module,
      Provider<app.di10.EventSource> requestProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
  }

  @Override
  public EventSource get() {
    return newInstance(module, requestProvider.get());
  }

  public static FilterBuilderFactory create(FilterBuilder module,
      Provider<app.di10.EventSource> requestProvider) {
    return new FilterBuilderFactory(module, requestProvider);
  }

  public static EventSource newInstance(FilterBuilder module, app.di10.EventSource requests) {
    // checkNotNull makes a null return from provideBuilder fail here rather than where the result
    // is injected.
    return Preconditions.checkNotNull(module.provideBuilder(requests));
  }
}
