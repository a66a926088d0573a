/*
 * Declares one callback that takes a coroutine Continuation and returns an Object.
 */
package app.callback;

import kotlin.coroutines.Continuation;

public interface Producer {

  Object provide(Continuation continuation);

}
