package app.plugin;

import un0.c_2;

// Invokes deferred handler action
public interface Invoker {
  /**
   * Receives the host scope and the stored value, and that value may be null.
   */
  void invoke(c_2 pluginHost, Object value);
}
