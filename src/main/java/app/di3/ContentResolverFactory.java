/*
 * Supplies a ContentResolver to the dependency graph. get() takes the application Context from the
 * injected provider and passes it, with the module, to the static provideContentResolver, which
 * calls the module and rejects a null result. The factory caches nothing, so each get() repeats
 * the work.
 */
package app.di3;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ContentResolverFactory implements Factory<ContentResolver> {
  public final SystemServiceModule component;

  public final Provider<Context> contextProvider;

  public ContentResolverFactory(SystemServiceModule component, Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentResolver get() {
    return provideContentResolver(component, contextProvider.get());
  }

  public static ContentResolverFactory create(SystemServiceModule component,
      Provider<Context> contextProvider) {
    return new ContentResolverFactory(component, contextProvider);
  }

  public static ContentResolver provideContentResolver(SystemServiceModule instance,
      Context context) {
    // A null resolver turns into NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideContentResolver(context));
  }
}
