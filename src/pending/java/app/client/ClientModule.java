package app.client;

import cache.CacheHolder;
import cache.CacheHolders;

import dagger.Lazy;

import license.LicenseSync;

public final class ClientModule {
    /**
     * Passes the Lazy on unresolved, so LicenseSync is not obtained here.
     */
    public CacheHolder provideClient(Lazy<LicenseSync> source) {
        CacheHolder holder;
        holder = CacheHolders.fromLazy(source);
        return holder;
    }
}
