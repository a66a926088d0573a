/*
 * Gives read access to the browser list kept by BrowserRepository: the live cached Observable, its
 * current value as a Single, and a lookup by package through BrowserFinder.
 */
package app.browser4;

import com.quanorix.framework.android.IAndroidApi;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

public final class BrowserLookup implements IAndroidApi {
    public final BrowserRepository repository;

    public BrowserLookup(BrowserRepository repository) {
        super();

        this.repository = repository;
    }

    public final Single getBrowsers() {
        // firstOrError takes the replayed latest list, or fails if the flow completes before
        // emitting one.
        return repository.getCachedFlow().firstOrError();
    }

    public final Observable getBrowserFlow() {
        return repository.getCachedFlow();
    }

    public final Maybe findBrowser(String packageName) {
        return this.getBrowsers().flatMapMaybe(new BrowserFinder(packageName));
    }
}
