/*
 * Content observer that, on each change notification, reads the current status from its
 * SubscriptionState and pushes it to the emitter; the boolean argument is ignored.
 */
package app.connectivity;

import android.database.ContentObserver;
import android.os.Handler;

import io.reactivex.rxjava3.core.Emitter;

public final class ChangeObserver extends ContentObserver {
    public final Emitter emitter;
    public final SubscriptionState state;

    public ChangeObserver(Emitter emitter, SubscriptionState state, Handler handler) {
        super(handler);
        this.emitter = emitter;
        this.state = state;
    }

    @Override
    public void onChange(boolean z) {
        this.emitter.onNext(SubscriptionState.currentState(this.state));
    }
}
