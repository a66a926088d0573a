/*
 * Turns license activation events into Unit emissions on activationSubject. The first
 * observeActivation call that finds the subject empty subscribes to
 * ActivationEventListener.observeLicenseEvents, which registers the listener on the EventBusProxy
 * once that dependency becomes available and returns the listener's own subject; every item from
 * it is re-emitted as Unit.INSTANCE. Because the guard checks hasValue, each call made before the
 * first emission subscribes again.
 */
package app.license.state;

import com.quanorix.framework.commands.Handler;

import activation5.ActivationStateKeys;

import analytics.EventBusProxy;

import com.quanorix.commontools.common.entities.ActivationResult;

import app.inject2.DependencyProvider;

import com.quanorix.framework.commands.IEventHandler;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;

public final class LicenseActivationTracker {

    public final ActivationEventListener eventListener = new ActivationEventListener();
    /**
     * Replays its latest Unit to each new subscriber, so observers that arrive after an activation
     * still receive it.
     */
    public final BehaviorSubject activationSubject = BehaviorSubject.create();

    public final Observable observeActivation() {
        if (!this.activationSubject.hasValue()) {
            this.eventListener.observeLicenseEvents().subscribe(new Consumer() {
                public final void handle(Unit event) {
                    // accessSubject reaches the outer field from inside the anonymous consumer.
                    LicenseActivationTracker.accessSubject(LicenseActivationTracker.this).onNext(Unit.INSTANCE);
                }

                @Override
                public void accept(Object o) {
                    handle((Unit) o);
                }
            });
        }
        return this.activationSubject;
    }

    public static final class ActivationEventListener implements DependencyProvider, IEventHandler {

        /**
         * Returned by observeLicenseEvents; the outer tracker forwards its items into
         * activationSubject.
         */
        public final BehaviorSubject activationEvents;

        public ActivationEventListener() {
            BehaviorSubject subjectActivationEventPublished = BehaviorSubject.create();
            this.activationEvents = subjectActivationEventPublished;
        }

        // Always throws a NullPointerException.
        @Handler(declaredIn = ActivationStateKeys.class, key = "LICENSE_ACTIVATION_FINISHED")
        private final void onActivationFinished(ActivationResult event) {
            throw null;
        }

        public final Observable observeLicenseEvents() {
            // Registration is deferred through whenAvailable, and each call to this method passes
            // a new callback.
            observeDependency(EventBusProxy.class).whenAvailable(new Consumer() {
                public final void handle(EventBusProxy eventBus) {
                    eventBus.registerSubscriber(LicenseActivationTracker.ActivationEventListener.this);
                }

                @Override
                public void accept(Object o) {
                    handle((EventBusProxy) o);
                }
            });
            return this.activationEvents;
        }
    }

    public static final BehaviorSubject accessSubject(LicenseActivationTracker tracker) {
        return tracker.activationSubject;
    }
}
