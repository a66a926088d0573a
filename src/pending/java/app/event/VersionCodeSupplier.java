/*
 * Supplies the integer version code from AppConfigModule, statically or through get on the single
 * instance held by the nested holder; get autoboxes the int into an Integer.
 */
package app.event;

import app.inject.ProviderFactory;

public final class VersionCodeSupplier implements ProviderFactory {

  public static VersionCodeSupplier getInstance() {
    return VersionCodeHolder.getInstance();
  }

  public static int getVersionCode() {
    return AppConfigModule.versionCode();
  }

  @Override
  public Integer get() {
    return getVersionCode();
  }

  public abstract static class VersionCodeHolder {

    public static final VersionCodeSupplier INSTANCE = new VersionCodeSupplier();

    public static VersionCodeSupplier getInstance() {
      return INSTANCE;
    }

  }

}
