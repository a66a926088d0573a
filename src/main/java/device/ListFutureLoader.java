/*
 * Turns WorkManager's pending lookup of work infos for one unique work name into an RxJava Single
 * whose result is observed on the Android main thread. Each subscription starts a fresh lookup. A
 * listener on the future reads the list when it completes and hands it to deliverList, which emits
 * it or, for a null list, an error. Any exception from reading the future goes to notifyError.
 */
package device;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

import androidx.work.WorkManager;

import java.util.List;

/**
 * Loads list future observable.
 *
 */
public final class ListFutureLoader {
    public final WorkManager source;

    public ListFutureLoader(WorkManager source) {
        this.source = source;
    }

    public final Single toSingle(String packageName) {

        return Single.create(emitter -> {
            ListenableFuture future = source.getWorkInfosForUniqueWork(packageName);

            // Disposing the Single cancels the underlying future, interrupting it if it is
            // running.
            emitter.setCancellable(() -> future.cancel(true));

            // Runnable::run executes the listener directly on whichever thread completes the
            // future; observeOn then moves delivery to the main thread.
            future.addListener(() -> {
                try {
                    List result = (List) future.get();
                    deliverList(result, emitter);
                } catch (Exception error) {
                    notifyError(error, emitter);
                }
            }, Runnable::run);
        }).observeOn(AndroidSchedulers.mainThread());
    }

    public final void deliverList(List list, SingleEmitter p) {
        if (list != null) {
            p.onSuccess(list);
        } else {
            notifyError(new IllegalStateException("listenable future result is null"), p);
        }
    }

    /**
     * Errors are dropped once the subscriber has disposed, so no error reaches a subscriber that
     * already left.
     */
    public final void notifyError(Exception error, SingleEmitter emitter) {
        if (!emitter.isDisposed()) {
            emitter.onError(error);
        }
    }
}
