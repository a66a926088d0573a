/*
 * resolve takes just a Continuation, and its outcome comes back as a plain Object.
 */
package nl;

import kotlin.coroutines.Continuation;

public interface Resolver { Object resolve(Continuation continuation);
                         }
