/*
 * Holds the SessionConfig reference it is given and has no behavior of its own.
 */
package app.storage3;

import app.session4.SessionConfig;

public final class ConfigWrapper {
  public final SessionConfig source;

  public ConfigWrapper(SessionConfig source) {
    this.source = source;
  }
}
