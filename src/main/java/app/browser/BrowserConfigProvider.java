/*
 * Contract for components that expose browser configurations through a raw RxJava Observable.
 */
package app.browser;

import io.reactivex.rxjava3.core.Observable;

public interface BrowserConfigProvider {
    Observable observe();
}
