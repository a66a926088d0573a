package app.plugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import io.ktor.client.HttpClient;

import kotlin.jvm.functions.Function4;
import yq0.s_2;

/**
 * Configuration scope used when a plugin is applied to a host.
 * Collects deferred handler actions and the close action of the plugin.
 *
 * @param key Plugin key (type + name)
 * @param scope Destination scope where plugin is being applied
 * @param config Plugin configuration object
 */
public final class PluginContext {

  public final io.ktor.util.AttributeKey key;

  public final HttpClient scope;

  public final Object config;

  /**
   * Holds DeferredAction entries in the order they were added, and PluginInstance.apply runs them
   * in that order.
   */
  public final List handlers;

  /**
   * It is mutable so the binder can replace it. It defaults to a no-op, so close never needs a
   * null check.
   */
  public Function0 closeAction;


  public PluginContext(io.ktor.util.AttributeKey key, HttpClient scope, Object config) {
    this.key = Objects.requireNonNull(key);
    this.scope = Objects.requireNonNull(scope);
    this.config = Objects.requireNonNull(config);
    this.handlers = new ArrayList();
    this.closeAction = PluginContext::noOp;
  }

  public static Unit noOp() {return Unit.INSTANCE;}

  // Scope the plugin is applied to
  public final HttpClient getScope() {
    return scope;
  }

  // Collected deferred actions
  public final List getHandlers() {
    return handlers;
  }

  // Close action
  public final Function0 getCloseAction() {
    return closeAction;
  }

  // Plugin configuration object
  public final Object getConfig() {
    return config;
  }

  /**
   * Stores an action that is invoked with the scope once the plugin is applied.
   * @param invoker Invoker of the action
   * @param value Value passed to the invoker
   */
  public final void addHandler(Invoker invoker, Object value) {
    // Only the invoker is checked, so a null value reaches the invoker unchanged.
    Objects.requireNonNull(invoker);
    this.handlers.add(new DeferredAction(invoker, value));
  }

  public final void addRequest(Function4 request) {
    Objects.requireNonNull(request);
    addHandler(RequestInvoker.INSTANCE, request);
  }

  public final void addSignal(s_2 signal) {
    Objects.requireNonNull(signal);
    addHandler(SignalInvoker.INSTANCE, signal);
  }
}
