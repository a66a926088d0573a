/*
 * A ReactiveReceiver whose transform only casts each emitted item to Object, so subscribers get
 * the events as they arrive.
 */
package receivers;

import app.di10.EventSource;

import io.reactivex.rxjava3.core.Observable;

public abstract class ObjectReactiveReceiver extends ReactiveReceiver {
    @Override
    public Observable transform(Observable observable) {
        return observable.cast(Object.class);
    }

    public ObjectReactiveReceiver(EventSource eventSource) {
        super(eventSource);
    }
}
