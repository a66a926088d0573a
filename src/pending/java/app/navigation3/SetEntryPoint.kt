package app.navigation3

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import itemsources.FlowProvider
import di.hilt.components2.a_2

@EntryPoint
@InstallIn(a_2::class)
interface SetEntryPoint {
    /**
     * JvmSuppressWildcards keeps the type as Set<FlowProvider> so the multibinding matches.
     */
    val providers: Set<@JvmSuppressWildcards FlowProvider>
}
