/*
 * View model for the registration redirect. It holds a fixed registration address and forwards
 * every ActivationHandler call unchanged to an injected delegate.
 */
package app.login;

import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.StateFlow;
import app.rules2.ActivationHandler;
import auth.qrcode.QrCode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import navigation.Directions;
import navigation.NavigationState;
import navigation.Subscriber;
import types.ClassRef;

public final class RegisterRedirectViewModel extends ViewModel implements ActivationHandler {
    /**
     * The companion carries no members; the constant below is declared on the outer class.
     */
    public static final Companion Companion = new Companion(null);
    public static final int DEFAULT_LIMIT = 8;
    public final ActivationHandler delegate;
    public final String registerUrl;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    public RegisterRedirectViewModel(ActivationHandler activationHandler) {
        this.delegate = activationHandler;
        // The address is wrapped once at construction, and because the field is final it never
        // changes afterwards.
        this.registerUrl = QrCode.requireNonNull("https://login.vendor.example/Register/Index");
    }

    /**
     * All methods below only forward to the delegate, so behavior and state come entirely from the
     * injected ActivationHandler.
     */
    @Override
    public void reset() {
        this.delegate.reset();
    }

    @Override
    public void onEvent(Directions navigationEvent) {
        this.delegate.onEvent(navigationEvent);
    }

    @Override
    public void handleEvent(Directions navigationEvent, Subscriber subscriber) {
        this.delegate.handleEvent(navigationEvent, subscriber);
    }

    /**
     * Returns the delegate's flow; this view model keeps no state flow of its own.
     */
    @Override
    public StateFlow getState() {
        return this.delegate.getState();
    }

    @Override
    public void submit(NavigationState navigationState) {
        this.delegate.submit(navigationState);
    }

    @Override
    public void subscribe(ClassRef classRef) {
        this.delegate.subscribe(classRef);
    }

    @Override
    public void subscribeWith(ClassRef classRef, Subscriber subscriber) {
        this.delegate.subscribeWith(classRef, subscriber);
    }
}
