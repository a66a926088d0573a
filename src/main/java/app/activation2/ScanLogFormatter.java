/*
 * Declares one formatting step that turns a ScanLogData into an Object, taking a Kotlin
 * Continuation as its last argument in the shape of a suspending function.
 */
package app.activation2;

import kotlin.coroutines.Continuation;

public interface ScanLogFormatter {

    Object format(ScanLogData scanLogData, Continuation continuation);
}
