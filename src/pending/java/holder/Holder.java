/*
 * Exposes a ConfigSource, stored as given, through a ConfigHolder implementation.
 */
package holder;

import app.config2.ConfigSource;
import app.settings4.ConfigHolder;

/** Holder of a ConfigSource. */
public final class Holder implements ConfigHolder {

  public final ConfigSource inner;

  public Holder(ConfigSource inner) {
    this.inner = inner;
  }
}
