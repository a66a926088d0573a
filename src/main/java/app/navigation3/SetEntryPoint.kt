package app.navigation3

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import navigation.SubscriptionState
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface SetEntryPoint {
    /**
     * JvmSuppressWildcards keeps the type as Set<SubscriptionState> so the multibinding matches.
     */
    val providers: Set<@JvmSuppressWildcards SubscriptionState>
}
