/*
 * Room database at schema version 1 with a single entity table, CategorizedAppEntity, reached
 * through the categorizedAppDao accessor.
 */
package com.quanorix.core.appmonitoring.android.data

import androidx.room.Database
import categorizedapps.CategorizedAppDao
import categorizedapps.CategorizedAppEntity
import androidx.room.RoomDatabase

@Database(
    entities = [
        CategorizedAppEntity::class,
    ],
    version = 1,
)
internal abstract class CategorizedAppsDatabase : RoomDatabase() {
    abstract fun categorizedAppDao(): CategorizedAppDao
}
