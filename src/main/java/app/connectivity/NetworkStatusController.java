/*
 * Keeps the latest connectivity flag in a BehaviorSubject that starts at TRUE and exposes it
 * through statusStream with consecutive repeats removed. Each subscription to statusStream
 * subscribes the event source so its values feed the subject, and each disposal unsubscribes it.
 */
package app.connectivity;

import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

public class NetworkStatusController {
    public final BehaviorSubject stateSubject = BehaviorSubject.createDefault(Boolean.TRUE);
    public final Observable statusStream = this.stateSubject.distinctUntilChanged().doOnSubscribe(disposable -> onStatus((Disposable) disposable)).doOnDispose(() -> onRetry());
    public final ConnectivityEventSource source;

    public NetworkStatusController(ConnectivityEventSource source) {
        this.source = source;
    }

    public final void onStatus(Disposable disposable) {
        forwardState();
    }

    public final void forwardState() {
        this.source.subscribe(this.stateSubject::onNext);
    }

    public final void onRetry() {
        this.source.unsubscribe();
    }
}
