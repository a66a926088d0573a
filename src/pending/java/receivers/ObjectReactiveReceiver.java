package receivers;

import app.di10.EventSource;

import cp0.p_2;

public abstract class ObjectReactiveReceiver extends ReactiveReceiver {
    @Override
    public p_2 transform(p_2 observable) {
        // The same Object.class transform is applied to every event stream.
        return observable.e(Object.class);
    }

    public ObjectReactiveReceiver(EventSource eventSource) {
        super(eventSource);
    }
}
