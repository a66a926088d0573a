/*
 * Supplies the Feature configuration from AppConfigModule, either statically or through get on the
 * one shared instance kept by the nested holder; get only delegates to the static method.
 */
package app.event;

import app.inject.Preconditions;
import app.inject.ProviderFactory;

public final class ConfigSupplier implements ProviderFactory {

  public static ConfigSupplier getInstance() {
    return ConfigHolder.getInstance();
  }

  public static Feature getConfig() {
    return Preconditions.checkNonNullReturn(AppConfigModule.feature());
  }

  @Override
  public Feature get() {
    return getConfig();
  }

  public abstract static class ConfigHolder {

    public static final ConfigSupplier INSTANCE = new ConfigSupplier();

    public static ConfigSupplier getInstance() {
      return INSTANCE;
    }

  }

}
