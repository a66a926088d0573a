/*
 * Keeps the given SessionConfig in a final field and does nothing more.
 */
package app.storage3;

import app.session4.SessionConfig;

public final class StoreHolder {
  public final SessionConfig source;

  public StoreHolder(SessionConfig source) {
    this.source = source;
  }
}
