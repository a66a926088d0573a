/*
 * Carries a SessionRef in a Kotlin coroutine context under a caller-supplied key, so coroutine
 * code can find the current session ref by key lookup. plus, fold, get and minusKey forward to the
 * standard single-element behaviour, so the element acts as a one-entry context.
 */
package app.blocking;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ContextElement implements CoroutineContext.Element {
  public final CoroutineContext.Key<? extends ContextElement> key;
  public final SessionRef value;

  public ContextElement(CoroutineContext.Key<? extends ContextElement> key, SessionRef value) {
    this.key = key;
    this.value = value;
  }

  @Override
  public CoroutineContext plus(CoroutineContext context) {
    return CoroutineContext.Element.DefaultImpls.plus(this, context);
  }

  /**
   * Destructuring-style accessor that returns the carried SessionRef.
   */
  public final SessionRef component2() {
    return this.value;
  }

  @Override
  public CoroutineContext.Key<?> getKey() {
    return this.key;
  }

  @Override
  public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
    return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
  }

  @Override
  public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> elementKey) {
    return CoroutineContext.Element.DefaultImpls.get(this, elementKey);
  }

  @Override
  public CoroutineContext minusKey(CoroutineContext.Key<?> elementKey) {
    return CoroutineContext.Element.DefaultImpls.minusKey(this, elementKey);
  }
}
