package app.di6;

import app.preferences.AppPreferences;

public final class Wrapper {
  public final String name;

  public final SecureStore secureStore;

  public final AppPreferences preferences;

  public Wrapper(String name, SecureStore secureStore, AppPreferences preferences) {
    // A null argument throws NullPointerException here, so all three fields are always non-null.
    name.getClass();
    secureStore.getClass();
    preferences.getClass();
    this.name = name;
    this.secureStore = secureStore;
    this.preferences = preferences;
  }
}
