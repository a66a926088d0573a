/*
 * Dagger factory that builds a PackageContext from whatever Context its provider supplies. The
 * annotations record singleton scope and the application-context qualifier, so any caching is left
 * to the component.
 */
package app.apps2;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class PackageContextFactory implements Factory<PackageContext> {
  public final Provider<Context> contextProvider;

  public PackageContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PackageContext get() {
    // Each call reads the provider again and constructs a fresh PackageContext; newInstance is the
    // static path for callers already holding a Context.
    return newInstance(contextProvider.get());
  }

  public static PackageContextFactory create(Provider<Context> contextProvider) {
    return new PackageContextFactory(contextProvider);
  }

  public static PackageContext newInstance(Context context) {
    return new PackageContext(context);
  }
}
