/*
 * Declares one task that runs with a Kotlin Continuation and returns its result as an Object.
 */
package settings.migration;

import kotlin.coroutines.Continuation;

public interface MigrationTask {
   Object run(Continuation continuation);
}
