/*
 * Token flow source. At construction it creates its own DefaultParser and asks the given
 * AuthPresenter for an Observable built with it; getComponent returns that same Observable every
 * time.
 */
package app.scan.component;

import app.auth4.AuthPresenter;
import app.parse.DefaultParser;

import io.reactivex.rxjava3.core.Observable;

import flow.ScanTokenFlow;

public final class ScanComponent implements ScanTokenFlow {

    public final DefaultParser module;
    public final Observable component;

    public ScanComponent(AuthPresenter authPresenter) {
        this.module = new DefaultParser();

        this.component = authPresenter.tokenFlowWith(module);

    }

    @Override
    public Observable getComponent() {
        return this.component;
    }
}
