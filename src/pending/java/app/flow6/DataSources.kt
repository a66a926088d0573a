package app.flow6

import app.datasource.DataSource

/**
 * Updates this [DataSource] with the state returned by [SubscriptionState.subscribe],
 * after [block] has run on it.
 */
suspend fun DataSource.collect(block: suspend (SubscriptionState) -> Unit) =
    collect { it.subscribe().apply { block(this) } }
