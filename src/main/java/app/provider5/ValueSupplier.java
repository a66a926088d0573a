package app.provider5;

import kotlinx.coroutines.flow.Flow;

/**
 * Single-method source of a Flow, passed to SyncLifecycle's constructor by ProviderFactory.
 */
public interface ValueSupplier {
    Flow provide();
}
