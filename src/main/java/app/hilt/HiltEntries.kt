/*
 * Hilt entry point on the application component that lets code outside injection pull two data
 * stores and two migration tasks from the graph.
 */
package app.hilt

import androidx.datastore.core.DataStore
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import di.hilt.components2.ApplicationComponent
import settings.migration.MigrationTask

@EntryPoint
@InstallIn(ApplicationComponent::class)
interface HiltEntries {
    fun getAuthStore(): DataStore<*>
    fun getNetworkClient(): MigrationTask
    fun getTokenClient(): MigrationTask
    fun getPreferences(): DataStore<*>
}
