/*
 * Finishes a MigrationTask run at once by returning Unit, doing no work and never suspending.
 */
package settings.migration;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NoOpMigrationTask implements MigrationTask {
   public Object run(Continuation continuation) {
      return Unit.INSTANCE;
   }
}
