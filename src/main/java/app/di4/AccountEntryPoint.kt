package app.di4

import app.broadcast.EventSource
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Lets code outside injection get the EventSource from the application (singleton) component.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AccountEntryPoint {

    fun getAccountStore(): EventSource

}
