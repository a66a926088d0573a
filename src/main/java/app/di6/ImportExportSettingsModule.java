/*
 * Supplies the backup and policy settings sets; both methods return an empty set on every call.
 */
package app.di6;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class ImportExportSettingsModule {
   public final Set backupSettings() {
      return SetsKt.emptySet();
   }

   public final Set policySettings() {
      return SetsKt.emptySet();
   }
}
