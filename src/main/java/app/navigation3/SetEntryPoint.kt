package app.navigation3

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import navigation.NavigationRule
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface SetEntryPoint {
    /**
     * JvmSuppressWildcards keeps the type as Set<NavigationRule> so the multibinding matches.
     */
    val providers: Set<@JvmSuppressWildcards NavigationRule>
}
