/*
 * Provides the app's package name as a String under the PackageName qualifier, read through
 * ContextInfo from the application Context. get() resolves the Context on each call and delegates
 * to the static method. VersionCodeFactory takes a String provider under this same qualifier.
 */
package app.di3;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata({"com.quanorix.core.annotation.api.qualifier.PackageName", "dagger.hilt.android.qualifiers.ApplicationContext"})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PackageNameFactory implements Factory<String> {
  public final ContextInfo module;

  public final Provider<Context> contextProvider;

  public PackageNameFactory(ContextInfo module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return providePackageName(module, contextProvider.get());
  }

  public static PackageNameFactory create(ContextInfo module, Provider<Context> contextProvider) {
    return new PackageNameFactory(module, contextProvider);
  }

  // A null name is rejected with NullPointerException by Preconditions.
  public static String providePackageName(ContextInfo module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.getPackageName(context));
  }
}
