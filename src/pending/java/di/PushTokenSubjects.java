package di;

import cp0.p_2;

import app.model.d_2;

/**
 * Class for holding request and response subjects.
 */
public final class PushTokenSubjects {

    /**
     * Both subjects are created with the instance. emitToken feeds tokenFlow and emitRefresh feeds
     * refreshFlow.
     */
    public final d_2 tokenFlow = d_2.U0();

    public final d_2 refreshFlow = d_2.U0();

    public PushTokenSubjects() {
    }

    public final p_2 getTokenFlow() {
        return this.refreshFlow;
    }

    public final p_2 getRefreshFlow() {
        return this.tokenFlow;
    }

    public final void emitToken(String token) {
        this.tokenFlow.onNext(token);
    }

    public final void emitRefresh(String token) {
        this.refreshFlow.onNext(token);
    }
}
