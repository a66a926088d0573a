/*
 * Defines the single status check that the permission types here share: checkStatus takes a Kotlin
 * Continuation and returns a status object.
 */
package app.permission6;

import kotlin.coroutines.Continuation;

public interface PermissionStatusChecker {
  Object checkStatus(Continuation continuation);
}
