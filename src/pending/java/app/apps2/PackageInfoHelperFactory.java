/*
 * Dagger factory for PackageInfoHelper built from the application Context. Its empty scope
 * metadata records no scope, so get reads the provider and constructs a new helper each call, and
 * newInstance offers the same construction statically.
 */
package app.apps2;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class PackageInfoHelperFactory implements Factory<PackageInfoHelper> {
  public final Provider<Context> contextProvider;

  public PackageInfoHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PackageInfoHelper get() {
    return newInstance(contextProvider.get());
  }

  public static PackageInfoHelperFactory create(Provider<Context> contextProvider) {
    return new PackageInfoHelperFactory(contextProvider);
  }

  public static PackageInfoHelper newInstance(Context context) {
    return new PackageInfoHelper(context);
  }
}
