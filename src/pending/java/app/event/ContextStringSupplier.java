package app.event;

import android.content.Context;

import app.inject.Preconditions;
import app.inject.ProviderFactory;

import provider.AppMonitorProvider;

public final class ContextStringSupplier implements ProviderFactory {

  public static ContextStringSupplier create(final AppMonitorProvider contextProvider) {
    return new ContextStringSupplier(contextProvider);
  }

  public final AppMonitorProvider contextProvider;

  public ContextStringSupplier(final AppMonitorProvider contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static String getContextString(Context context) {
    return Preconditions.checkNonNullReturn(AppConfigModule.contextString(context));
  }

  @Override
  public String get() {
    return getContextString((Context) contextProvider.get());
  }

}
