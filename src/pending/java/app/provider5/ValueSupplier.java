package app.provider5;

import app.flow4.g_2;

/**
 * Single-method source of a g_2, passed to SyncLifecycle's constructor by ProviderFactory.
 */
public interface ValueSupplier {
    g_2 provide();
}
