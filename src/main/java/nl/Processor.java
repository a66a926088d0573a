/*
 * process follows the suspend-style shape, with a Continuation argument and an Object result.
 */
package nl;

import kotlin.coroutines.Continuation;

public interface Processor { Object process(Continuation continuation);
                           }
