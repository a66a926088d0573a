/*
 * Builds ToastPresenter instances for Dagger. get() reads a Context from the held provider on
 * every call and passes it to newInstance, so each call yields a new presenter.
 */
package app.usb;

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
public final class ToastPresenter_Factory implements Factory<ToastPresenter> {
  // Supplies the Context qualified as the application context.
  public final Provider<Context> contextProvider;

  public ToastPresenter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ToastPresenter get() {
    return newInstance(contextProvider.get());
  }

  // Static entry point that wraps a provider in a factory.
  public static ToastPresenter_Factory create(Provider<Context> contextProvider) {
    return new ToastPresenter_Factory(contextProvider);
  }

  public static ToastPresenter newInstance(Context context) {
    return new ToastPresenter(context);
  }
}
