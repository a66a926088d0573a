/*
 * Orders migration steps by ascending priority so they can be sorted before running.
 */
package com.quanorix.core.datastore.universal.migration

import settings.migration.LegacyMigrationStep

internal class VersionComparator : Comparator<LegacyMigrationStep> {
    override fun compare(a: LegacyMigrationStep, b: LegacyMigrationStep): Int {
        return a.priority.compareTo(b.priority)
    }
}
