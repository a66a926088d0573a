/*
 * Dagger factory for BrowserLauncher. Each get() takes the application-qualified Context from
 * contextProvider and builds a new launcher through newInstance. No scope is declared, so no
 * instance is cached here.
 */
package browser.links;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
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
public final class BrowserLauncherFactory implements Factory<BrowserLauncher> {
  public final Provider<Context> contextProvider;

  public BrowserLauncherFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BrowserLauncher get() {
    return newInstance(contextProvider.get());
  }

  // Static entry points, so generated component code can build the factory or make a launcher
  // without an instance.
  public static BrowserLauncherFactory create(Provider<Context> contextProvider) {
    return new BrowserLauncherFactory(contextProvider);
  }

  public static BrowserLauncher newInstance(Context context) {
    return new BrowserLauncher(context);
  }
}
