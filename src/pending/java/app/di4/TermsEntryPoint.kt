package app.di4

import app.payload2.ResponseBuilder
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Lets code outside injection get the ResponseBuilder from the application (singleton) component.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface TermsEntryPoint {

    fun getTermsRepository(): ResponseBuilder

}
