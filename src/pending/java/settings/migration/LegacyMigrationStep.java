/*
 * Declares a migration with a priority that reads settings through SettingLookup and changes them
 * through SettingUpdater.
 */
package settings.migration;

import kotlin.coroutines.Continuation;

public interface LegacyMigrationStep {
   int getPriority();

   Object migrate(SettingLookup lookup, SettingUpdater updater, Continuation continuation);
}
