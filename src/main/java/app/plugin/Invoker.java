package app.plugin;

import io.ktor.client.HttpClient;

// Invokes deferred handler action
public interface Invoker {
  /**
   * Receives the host scope and the stored value, and that value may be null.
   */
  void invoke(HttpClient pluginHost, Object value);
}
