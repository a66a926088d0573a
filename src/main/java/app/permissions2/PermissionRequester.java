/*
 * Produces one stream of PermissionRequest values from two sources. Explicit request calls push
 * into a BehaviorSubject, and each periodic refresh event is mapped to a default request. The
 * constructor registers a lifecycle observer, so every resume of the given owner also fires a
 * request with no names. Consumers subscribe through getResults.
 */
package app.permissions2;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import app.refresh.worker.PeriodicRefreshManager;

import kotlin.collections.ArraysKt;

public final class PermissionRequester {
    public final DefaultLifecycleObserver lifecycleObserver;
    public final BehaviorSubject requestSubject;
    public final Observable<PermissionRequest> resultStream;

    public PermissionRequester(final PeriodicRefreshManager refreshManager, LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver observer = new DefaultLifecycleObserver() {
            @Override
            public void onResume(LifecycleOwner owner) {
                // Calls request with empty varargs, so the request carries an empty name set.
                PermissionRequester.this.request();
            }
        };
        this.lifecycleObserver = observer;
        BehaviorSubject subject = BehaviorSubject.create();
        this.requestSubject = subject;
        lifecycleOwner.getLifecycle().addObserver(observer);
        // The subject replays its latest request to each new subscriber of the merged stream.
        Observable merged = Observable.merge(subject, refreshManager.observeRefreshEvents().map(RequestMapper.INSTANCE));
        this.resultStream = merged;
    }

    /**
     * Bit 1 of the mask means the caller omitted permissions, so an empty array is used.
     */
    public static /* synthetic */ void request$default(PermissionRequester permissionRequester, String[] permissions, int mask, Object marker) {
        if ((mask & 1) != 0) {
            permissions = new String[0];
        }
        permissionRequester.request(permissions);
    }

    public final Observable<PermissionRequest> getResults() {
        return this.resultStream;
    }

    public final void request(String... perm) {
        this.requestSubject.onNext(new PermissionRequest(ArraysKt.toSet(perm)));
    }
}
