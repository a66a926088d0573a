/*
 * Keeps the given SessionConfig in a final field and does nothing more.
 */
package app.storage3;

import app.session4.SessionConfig;

public final class StoreWrapper {
  public final SessionConfig source;

  public StoreWrapper(SessionConfig source) {
    this.source = source;
  }
}
