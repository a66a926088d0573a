package app.hilt

import app.store.Preferences
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import di.hilt.components2.ApplicationComponent
import settings.migration.MigrationTask

/**
 * Entry point for reading these application-component bindings from code that Hilt cannot inject
 * directly.
 */
@EntryPoint
@InstallIn(ApplicationComponent::class)
interface HiltEntries {
    fun getAuthStore(): Preferences
    fun getNetworkClient(): MigrationTask
    fun getTokenClient(): MigrationTask
    fun getPreferences(): Preferences
}
