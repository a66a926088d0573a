/*
 * A Hilt entry point on the singleton component that exposes an ActivationStateSource to code
 * outside injection.
 */
package app.di11

import activation2.ActivationStateSource
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@EntryPoint
internal interface TermsEntryPoint {
    fun getTermsRepository2(): ActivationStateSource
}
