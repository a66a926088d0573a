package app.di4

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import nl.Processor
import di.hilt.components2.a_2

/**
 * Lets code outside injection get the Processor from the a_2 component.
 */
@EntryPoint
@InstallIn(a_2::class)
interface RemoteConfigEntryPoint {

    fun getRemoteConfig(): Processor

}
