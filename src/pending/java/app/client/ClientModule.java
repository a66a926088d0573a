/*
 * Builds a new CacheHolder on each call, pairing the lazily supplied LicenseSync with a fresh
 * ActiveStateSource.
 */
package app.client;

import app.feature.ActiveStateSource;
import app.feature.model.CacheHolder;

import dagger.Lazy;

import license.LicenseSync;

public final class ClientModule {
    public CacheHolder provideClient(Lazy<LicenseSync> source) {
        CacheHolder holder;
        holder = new CacheHolder(source, new ActiveStateSource());
        return holder;
    }
}
