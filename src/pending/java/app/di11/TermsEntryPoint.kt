package app.di11

import activation2.ActivationStateSource
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import di.hilt.components2.a_2

/**
 * Looked up by class through EntryPointHost in TermsModule.
 */
@InstallIn(a_2::class)
@EntryPoint
internal interface TermsEntryPoint {
    fun getTermsRepository2(): ActivationStateSource
}
