package app.browser4;

import cp0.a0_2;

import functional2.j_2;

/**
 * Ignores its input; every trigger reloads the full merged browser list.
 */
public final class BrowsersSupplier implements j_2 {
    public final BrowserRepository repository;

    public BrowsersSupplier(BrowserRepository repository) {
        this.repository = repository;
    }

    @Override
    public final a0_2 apply(Object value) {
        return BrowserRepository.observeMergedBrowsers(this.repository);
    }
}
