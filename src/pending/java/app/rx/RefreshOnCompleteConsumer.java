/*
 * RxJava Consumer that receives the subscription's Disposable and calls BaseFlowHolder.refresh on
 * its holder, which triggers initOnce(). The Disposable itself is ignored.
 */
package app.rx;

import io.reactivex.rxjava3.functions.Consumer;

public final class RefreshOnCompleteConsumer implements Consumer {
    public final BaseFlowHolder holder;

    public RefreshOnCompleteConsumer(BaseFlowHolder holder) {
        this.holder = holder;
    }

    public final void handle(io.reactivex.rxjava3.disposables.Disposable it) {
        BaseFlowHolder.refresh(this.holder);
    }

    @Override
    public void accept(Object o) {
        this.handle((io.reactivex.rxjava3.disposables.Disposable) o);
    }
}
