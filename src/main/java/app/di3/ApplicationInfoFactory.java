/*
 * Supplies the app's ApplicationInfo to the dependency graph by asking ContextInfo for it from the
 * application Context. Each get() pulls a fresh Context from its provider and passes both to the
 * static provide method, so nothing is cached here.
 */
package app.di3;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationInfoFactory implements Factory<ApplicationInfo> {
  public final ContextInfo module;

  public final Provider<Context> contextProvider;

  public ApplicationInfoFactory(ContextInfo module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ApplicationInfo get() {
    return provideApplicationInfo(module, contextProvider.get());
  }

  public static ApplicationInfoFactory create(ContextInfo module,
      Provider<Context> contextProvider) {
    return new ApplicationInfoFactory(module, contextProvider);
  }

  // Throws NullPointerException through Dagger's Preconditions if ContextInfo returns null,
  // because this binding is not nullable.
  public static ApplicationInfo provideApplicationInfo(ContextInfo module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.getApplicationInfo(context));
  }
}
