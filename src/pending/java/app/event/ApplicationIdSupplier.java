/*
 * Supplies the application id string from AppConfigModule, either through a static call or through
 * get on the single shared instance created in a nested holder class; both paths return the same
 * non-null-checked value.
 */
package app.event;

import app.inject.Preconditions;
import app.inject.ProviderFactory;

public final class ApplicationIdSupplier implements ProviderFactory {

  public static ApplicationIdSupplier getInstance() {
    return ApplicationIdHolder.getInstance();
  }

  public static String getApplicationId() {
    return Preconditions.checkNonNullReturn(AppConfigModule.applicationId());
  }

  @Override
  public String get() {
    return getApplicationId();
  }

  public abstract static class ApplicationIdHolder {

    public static final ApplicationIdSupplier INSTANCE = new ApplicationIdSupplier();

    public static ApplicationIdSupplier getInstance() {
      return INSTANCE;
    }

  }

}
