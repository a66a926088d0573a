/*
 * Produces a string from an Android Context via AppConfigModule. Unlike the singleton suppliers,
 * each instance holds a Provider and asks it for a fresh Context on every get call.
 */
package app.event;

import android.content.Context;

import app.inject.Preconditions;
import app.inject.ProviderFactory;


public final class ContextStringSupplier implements ProviderFactory {

  public static ContextStringSupplier create(final javax.inject.Provider contextProvider) {
    return new ContextStringSupplier(contextProvider);
  }

  public final javax.inject.Provider contextProvider;

  public ContextStringSupplier(final javax.inject.Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static String getContextString(Context context) {
    return Preconditions.checkNonNullReturn(AppConfigModule.contextString(context));
  }

  @Override
  public String get() {
    // The provider is untyped, so its result is cast; a non-Context value throws
    // ClassCastException here.
    return getContextString((Context) contextProvider.get());
  }

}
