package app.di4

import app.broadcast.EventSource
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import di.hilt.components2.a_2

/**
 * Lets code outside injection get the EventSource from the a_2 component.
 */
@EntryPoint
@InstallIn(a_2::class)
interface AccountEntryPoint {

    fun getAccountStore(): EventSource

}
