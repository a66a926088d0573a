/*
 * Holds two PublishSubject streams for push tokens: emitToken feeds tokenFlow and emitRefresh
 * feeds refreshFlow, and each is exposed as an Observable. A PublishSubject replays nothing, so
 * subscribers only see tokens emitted after they subscribe.
 */
package di;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Class for holding request and response subjects.
 */
public final class PushTokenSubjects {

    public final PublishSubject tokenFlow = PublishSubject.create();

    public final PublishSubject refreshFlow = PublishSubject.create();

    public PushTokenSubjects() {
    }

    public final Observable getTokenFlow() {
        return this.tokenFlow;
    }

    public final Observable getRefreshFlow() {
        return this.refreshFlow;
    }

    public final void emitToken(String token) {
        this.tokenFlow.onNext(token);
    }

    public final void emitRefresh(String token) {
        this.refreshFlow.onNext(token);
    }
}
