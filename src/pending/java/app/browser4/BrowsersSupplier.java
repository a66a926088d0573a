/*
 * Maps each trigger from the merged state streams to a fresh observeBrowsers load, ignoring the
 * trigger's value; BrowserRepository passes it to switchMapSingle.
 */
package app.browser4;

import io.reactivex.rxjava3.core.SingleSource;

import io.reactivex.rxjava3.functions.Function;

public final class BrowsersSupplier implements Function {
    public final BrowserRepository repository;

    public BrowsersSupplier(BrowserRepository repository) {
        this.repository = repository;
    }

    @Override
    public final SingleSource apply(Object value) {
        return BrowserRepository.observeMergedBrowsers(this.repository);
    }
}
