package app.rx;

import cp0.p_2;

import kotlin.Lazy;
import kotlin.LazyKt;

import push.registration.PushRegistration;

public abstract class BaseFlowHolder {

    public final PushRegistration owner;

    /**
     * Changed only under initOnce's lock. It is set after onInit() returns, so if onInit() throws,
     * the next call tries again.
     */
    public boolean initialized;
    /**
     * Each flow is built once, on first access. Both attach a consumer that calls initOnce(), so
     * onInit() runs at most once whichever flow fires.
     */
    public final Lazy primaryFlow
            = LazyKt.lazy(() -> buildPrimaryFlow(this));
    public final Lazy secondaryFlow
            = LazyKt.lazy(() -> buildSecondaryFlow(this));

    public BaseFlowHolder(PushRegistration owner) {
        this.owner = owner;
    }

    public static p_2 buildPrimaryFlow(BaseFlowHolder self) {
        final p_2 source = self.createPrimarySource();
        return source
                .F(new RefreshOnEventConsumer(self))
                .w0();
    }

    public static p_2 buildSecondaryFlow(BaseFlowHolder self) {
        final p_2 source = self.createSecondarySource();
        return source
                .F(new RefreshOnCompleteConsumer(self))
                .w0();
    }

    public static final void refresh(BaseFlowHolder self) {
        self.initOnce();
    }

    /**
     * Called once, when the primary flow is first read.
     */
    public abstract p_2 createPrimarySource();

    public abstract p_2 createSecondarySource();

    /**
     * Subclass hook, empty by default, reached only through initOnce().
     */
    public void onInit() {
    }

    public final PushRegistration getOwner() {
        return owner;
    }

    public final p_2 getPrimaryFlow() {
        return (p_2) primaryFlow.getValue();
    }

    public final p_2 getSecondaryFlow() {
        return (p_2) secondaryFlow.getValue();
    }

    // Runs onInit() at most once.
    public final synchronized void initOnce() {
        if (!initialized) {
            onInit();
            initialized = true;
        }
    }
}
