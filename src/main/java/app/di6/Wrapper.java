/*
 * Holds a name, a SecureStore and a ConfigProvider together and refuses null for any of them.
 */
package app.di6;

import threading.ConfigProvider;

public final class Wrapper {
  public final String name;

  public final SecureStore secureStore;

  public final ConfigProvider preferences;

  public Wrapper(String name, SecureStore secureStore, ConfigProvider preferences) {
    // getClass throws NullPointerException on null, so construction fails before any field is
    // assigned.
    name.getClass();
    secureStore.getClass();
    preferences.getClass();
    this.name = name;
    this.secureStore = secureStore;
    this.preferences = preferences;
  }
}
