/*
 * Dagger factory for AppLauncher that takes only the application Context. With empty scope
 * metadata, get constructs a fresh launcher on every call, and newInstance serves callers that
 * already hold a Context.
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
public final class AppLauncherFactory implements Factory<AppLauncher> {
  public final Provider<Context> contextProvider;

  public AppLauncherFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppLauncher get() {
    return newInstance(contextProvider.get());
  }

  public static AppLauncherFactory create(Provider<Context> contextProvider) {
    return new AppLauncherFactory(contextProvider);
  }

  public static AppLauncher newInstance(Context context) {
    return new AppLauncher(context);
  }
}
