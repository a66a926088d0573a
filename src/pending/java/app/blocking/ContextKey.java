/*
 * Key type for finding a ContextElement in a coroutine context; it has no fields, so equality is
 * by instance.
 */
package app.blocking;

import kotlin.coroutines.CoroutineContext;

public final class ContextKey implements CoroutineContext.Key<ContextElement> {
}
