/*
 * Pairs an Invoker with one argument so the call can run later; invoke passes a non-null
 * HttpClient and that argument to the invoker.
 */
package app.plugin;

import java.util.Objects;

import io.ktor.client.HttpClient;

// Deferred plugin action
public final class DeferredAction {

  public final Invoker invoker;

  public final Object argument;

  public DeferredAction(Invoker invoker, Object argument) {
    this.invoker = Objects.requireNonNull(invoker);
    this.argument = argument;
  }

  public final void invoke(HttpClient scope) {
    Objects.requireNonNull(scope);
    invoker.invoke(scope, argument);
  }
}
