/*
 * Supplies InputMethodManager to the graph from SystemServiceModule, given the application Context
 * rather than an Activity one, as the qualifier metadata states. Each get() asks the Context
 * provider first and then the module, so nothing is held between calls beyond the two fields.
 */
package app.di3;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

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
public final class InputMethodManagerFactory implements Factory<InputMethodManager> {
  public final SystemServiceModule module;

  public final Provider<Context> contextProvider;

  public InputMethodManagerFactory(SystemServiceModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public InputMethodManager get() {
    return provideInputMethodManager(module, contextProvider.get());
  }

  public static InputMethodManagerFactory create(SystemServiceModule module,
      Provider<Context> contextProvider) {
    return new InputMethodManagerFactory(module, contextProvider);
  }

  // Preconditions turns a null manager from the module into a NullPointerException, so injected
  // fields never receive null.
  public static InputMethodManager provideInputMethodManager(SystemServiceModule module,
      Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideInputMethodManager(context));
  }
}
