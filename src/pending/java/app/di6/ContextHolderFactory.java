/*
 * Dagger factory that wraps the application Context, qualified with ApplicationContext, into a
 * ContextProvider.ContextHolder.
 */
package app.di6;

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
public final class ContextHolderFactory implements Factory<ContextProvider.ContextHolder> {
  public final Provider contextProvider;

  public ContextHolderFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContextProvider.ContextHolder get() {
    // The context provider is asked again on every get, so each call returns a new holder.
    return newInstance((Context) contextProvider.get());
  }

  public static ContextHolderFactory create(Provider<Context> contextProvider) {
    return new ContextHolderFactory(contextProvider);
  }

  // ContextHolder rejects a null context, so a provider that returns null makes this throw.
  public static ContextProvider.ContextHolder newInstance(Context context) {
    return new ContextProvider.ContextHolder(context);
  }
}
