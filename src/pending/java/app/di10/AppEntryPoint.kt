/*
 * Hilt entry point on ApplicationComponent that lets code outside injection obtain ConfigEntry.
 */
package app.di10

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import di.hilt.components2.ApplicationComponent

@InstallIn(ApplicationComponent::class)
@EntryPoint
interface AppEntryPoint {

    fun getConfigEntry(): ConfigEntry
}
