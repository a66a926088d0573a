/*
 * Binds settings types for injection. Two methods re-expose their argument under a supertype, one
 * wraps a flow source and a lazily built history sync in a CacheHolder, and one fixes the
 * content-source set. The SettingsModule*Factory classes call these methods and reject null
 * results.
 */
package app.di;

import app.antiphishing2.AntiPhishingConfig;
import app.browser.BrowserConfigProvider;
import app.browser.CachedConfigSource;
import app.phishing.sync.PhishingFlowSource;
import app.phishing.sync.PhishingHistorySync;
import content.ContentSource;
import dagger.Lazy;
import endpoint.settings.EndpointConfig;
import app.feature.model.CacheHolder;

import java.util.EnumSet;
import java.util.Set;

public final class SettingsModule {

    public AntiPhishingConfig settingsConfig(EndpointConfig client) {
        return client;
    }

    public BrowserConfigProvider settingsRule(CachedConfigSource ref) {
        return ref;
    }

    /**
     * CacheHolder takes the lazy client first, the reverse of this method's
     * parameter order.
     */
    public CacheHolder settingsClient(PhishingFlowSource clientConfig, Lazy<PhishingHistorySync> client) {
        return new CacheHolder(client, clientConfig);
    }

    public Set<ContentSource> browserTypes() {
        // Builds a new mutable EnumSet holding only BROWSER on each call.
        return EnumSet.of(ContentSource.BROWSER);
    }
}
