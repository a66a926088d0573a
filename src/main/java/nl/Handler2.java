/*
 * Same shape: handle takes only a Continuation and returns an untyped Object.
 */
package nl;

import kotlin.coroutines.Continuation;

public interface Handler2 { Object handle(Continuation continuation);
                          }
