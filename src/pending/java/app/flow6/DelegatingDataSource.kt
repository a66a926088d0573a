package app.flow6

import app.datasource.DataSource

/**
 * A [DataSource] that delegates to a given instance and seals every state returned by an update.
 */
internal class DelegatingDataSource(private val delegate: DataSource) :
    DataSource by delegate {

    override suspend fun collect(transform: suspend (SubscriptionState) -> SubscriptionState): SubscriptionState {
        return delegate.collect {
            // Every transformed state must be a MutableSubscriptionState; any other type makes the
            // cast below throw and fails the update.
            val transformed = transform(it)
            (transformed as MutableSubscriptionState).seal()
            transformed
        }
    }
}
