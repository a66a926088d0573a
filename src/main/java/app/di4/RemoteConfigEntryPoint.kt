package app.di4

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import nl.Processor
import dagger.hilt.components.SingletonComponent

/**
 * Lets code outside injection get the Processor from the application (singleton) component.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface RemoteConfigEntryPoint {

    fun getRemoteConfig(): Processor

}
