/*
 * Holds one plugin's key, configuration value and binder until it is applied to an HttpClient.
 * apply builds a fresh PluginContext, lets the binder fill it, keeps the context's close action,
 * then runs each collected DeferredAction with the same client. close runs the kept close action,
 * which is a no-op until apply has run.
 */
package app.plugin;

import java.io.Closeable;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import io.ktor.client.HttpClient;

// Instance for plugin
public final class PluginInstance implements Closeable {

  public final io.ktor.util.AttributeKey key;

  public final Object value;

  public final Function1 binder;

  public Function0 closeAction;

  public PluginInstance(io.ktor.util.AttributeKey key, Object value, Function1 binder) {
    this.key = Objects.requireNonNull(key);
    this.value = Objects.requireNonNull(value);
    this.binder = Objects.requireNonNull(binder);
    this.closeAction = PluginInstance::noOp;
  }

  public static Unit noOp() {return Unit.INSTANCE;}

  // Install method of plugin
  public final void apply(HttpClient scope) {
    Objects.requireNonNull(scope);

    var pluginContext = new PluginContext(key, scope, value);
    binder.invoke(pluginContext);
    closeAction = pluginContext.getCloseAction();
    // Handlers run only after the binder returns, so every handler it added runs, in the order
    // added.
    for (var deferredAction : pluginContext.getHandlers())
      ((DeferredAction) deferredAction).invoke(scope);
  }

  @Override
  public void close() {
    closeAction.invoke();
  }

}
