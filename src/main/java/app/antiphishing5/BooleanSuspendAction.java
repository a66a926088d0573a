/*
 * Suspend-style callback that receives a boolean flag plus a Kotlin continuation.
 */
package app.antiphishing5;

import kotlin.coroutines.Continuation;

public interface BooleanSuspendAction {
   Object handle(boolean enabled, Continuation continuation);
}
