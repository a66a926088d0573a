/*
 * Copies an integer version code stored under a string-keyed setting into
 * LastKnownAppVersionCodeKey during settings migration. The step's priority comes from
 * MigrationPriority.of(3).
 */
package app.startup

import com.quanorix.core.application.universal.update.LastKnownAppVersionCodeKey
import datastore.MigrationPriority
import settings.migration.MigrationStep
import settings.migration.SettingAccessor
import settings.migration.SettingLookup

private const val LAST_APPLICATION_VERSION_COOD = "LAST_APPLICATION_VERSION_CODE"

class LastVersionCodeCheck : MigrationStep {
    override suspend fun migrate(lookup: SettingLookup, accessor: SettingAccessor) {
        // The boxed Integer class lets a missing entry come back as null rather than zero.
        val lastVersionCode = lookup.lookup(LAST_APPLICATION_VERSION_COOD, Int::class.javaObjectType)
        // When no value is stored, nothing is written, so the target key keeps its current value.
        if (lastVersionCode != null) {
            accessor.write(LastKnownAppVersionCodeKey, lastVersionCode)
        }
    }

    override fun getPriority(): Int = MigrationPriority.of(3)
}
