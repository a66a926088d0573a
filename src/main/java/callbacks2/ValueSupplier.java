/*
 * Declares a single callback that takes a Kotlin Continuation and returns an untyped Object.
 */
package callbacks2;

import kotlin.coroutines.Continuation;

public interface ValueSupplier {
    Object supply(Continuation continuation);
}
