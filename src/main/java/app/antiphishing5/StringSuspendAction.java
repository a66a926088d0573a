/*
 * Suspend-style callback that receives a string value plus a Kotlin continuation.
 */
package app.antiphishing5;

import kotlin.coroutines.Continuation;

public interface StringSuspendAction {
   Object handle(String value, Continuation continuation);
}
