/*
 * transform mirrors the others, with a Continuation parameter, an Object return and no other
 * inputs.
 */
package nl;

import kotlin.coroutines.Continuation;

public interface Transformer2 { Object transform(Continuation continuation);
                              }
