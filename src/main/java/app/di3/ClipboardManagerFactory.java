/*
 * Supplies a ClipboardManager to the dependency graph. get() reads the application Context from
 * the injected provider and passes it, with the stored SystemServiceModule, to
 * provideClipboardManager, which asks the module for the manager and null-checks it. Nothing is
 * remembered between calls, so each get() repeats the module call.
 */
package app.di3;

import android.content.ClipboardManager;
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
public final class ClipboardManagerFactory implements Factory<ClipboardManager> {
  public final SystemServiceModule component;

  public final Provider<Context> contextProvider;

  public ClipboardManagerFactory(SystemServiceModule component,
      Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  @Override
  public ClipboardManager get() {
    return provideClipboardManager(component, contextProvider.get());
  }

  public static ClipboardManagerFactory create(SystemServiceModule component,
      Provider<Context> contextProvider) {
    return new ClipboardManagerFactory(component, contextProvider);
  }

  public static ClipboardManager provideClipboardManager(SystemServiceModule instance,
      Context context) {
    // A null clipboard manager throws NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideClipboardManager(context));
  }
}
