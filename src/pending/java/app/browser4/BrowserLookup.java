package app.browser4;

import app.locator.Service2;

import cp0.m_2;
import cp0.p_2;
import cp0.w_2;

public final class BrowserLookup implements Service2 {
    public final BrowserRepository repository;

    public BrowserLookup(BrowserRepository repository) {
        super();

        this.repository = repository;
    }

    /**
     * Both reads use the repository's cached stream, so every lookup shares one browser pipeline.
     */
    public final w_2 getBrowsers() {
        return repository.getCachedFlow().O();
    }

    public final p_2 getBrowserFlow() {
        return repository.getCachedFlow();
    }

    /**
     * Yields the entry whose path equals packageName, or an empty result when none matches.
     */
    public final m_2 findBrowser(String packageName) {
        return this.getBrowsers().v(new BrowserFinder(packageName));
    }
}
