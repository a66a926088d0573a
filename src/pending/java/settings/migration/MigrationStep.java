/*
 * Declares a migration step with a priority that uses a SettingLookup and a SettingAccessor.
 */
package settings.migration;

import kotlin.coroutines.Continuation;

public interface MigrationStep {
   int getPriority();

   Object migrate(SettingLookup lookup, SettingAccessor accessor, Continuation continuation);
}
