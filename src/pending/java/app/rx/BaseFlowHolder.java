/*
 * Holds two Observables, primary and secondary, each built lazily from a subclass source and
 * shared through share(). Subscribing to either runs a consumer that calls initOnce(), so onInit()
 * runs before the first subscription to either flow completes its subscribe step. Kotlin's lazy
 * builds each flow at most once, so each create*Source() is called at most once per holder.
 */
package app.rx;

import io.reactivex.rxjava3.core.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;

import push.registration.PushRegistration;

public abstract class BaseFlowHolder {

    public final PushRegistration owner;

    public boolean initialized;
    public final Lazy primaryFlow
            = LazyKt.lazy(() -> buildPrimaryFlow(this));
    public final Lazy secondaryFlow
            = LazyKt.lazy(() -> buildSecondaryFlow(this));

    public BaseFlowHolder(PushRegistration owner) {
        this.owner = owner;
    }

    public static Observable buildPrimaryFlow(BaseFlowHolder self) {
        final Observable source = self.createPrimarySource();
        // doOnSubscribe runs on every new upstream subscription. share() then multicasts that one
        // subscription to concurrent subscribers and resubscribes after all of them dispose.
        return source
                .doOnSubscribe(new RefreshOnEventConsumer(self))
                .share();
    }

    public static Observable buildSecondaryFlow(BaseFlowHolder self) {
        final Observable source = self.createSecondarySource();
        return source
                .doOnSubscribe(new RefreshOnCompleteConsumer(self))
                .share();
    }

    public static final void refresh(BaseFlowHolder self) {
        self.initOnce();
    }

    public abstract Observable createPrimarySource();

    public abstract Observable createSecondarySource();

    public void onInit() {
    }

    public final PushRegistration getOwner() {
        return owner;
    }

    public final Observable getPrimaryFlow() {
        return (Observable) primaryFlow.getValue();
    }

    public final Observable getSecondaryFlow() {
        return (Observable) secondaryFlow.getValue();
    }

    // Runs onInit() at most once.
    public final synchronized void initOnce() {
        // initialized is set only after onInit() returns. If onInit() throws, the flag stays false
        // and the next subscription tries again.
        if (!initialized) {
            onInit();
            initialized = true;
        }
    }
}
