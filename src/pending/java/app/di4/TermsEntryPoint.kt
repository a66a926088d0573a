package app.di4

import app.payload2.ResponseBuilder
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import di.hilt.components2.a_2

/**
 * Lets code outside injection get the ResponseBuilder from the a_2 component.
 */
@EntryPoint
@InstallIn(a_2::class)
interface TermsEntryPoint {

    fun getTermsRepository(): ResponseBuilder

}
