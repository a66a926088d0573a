/*
 * View model that implements ActivationHandler and PurchaseNavigator by holding one delegate for
 * each. Every ActivationHandler method in the class body forwards unchanged to stateDelegate, and
 * the constructor stores eventDelegate alongside it. HELP_URL is resolved through LinkResolver
 * from a help page template containing a language placeholder.
 */
package account.providers;

import app.rules2.ActivationHandler;
import androidx.lifecycle.ViewModel;
import links.LinkResolver;
import navigation.NavigationState;
import navigation.PurchaseCommand;
import navigation.PurchaseEvent;
import purchase.PurchaseNavigator;

public final class PurchaseViewModel extends ViewModel implements ActivationHandler, PurchaseNavigator {
    public static final String HELP_URL;
    public static final Companion Companion = new Companion(null);
    public static final int MAX_ITEMS = 8;

    static {
        // Runs once, when the class is initialized, so the resolved value stays fixed for every
        // instance afterwards.
        HELP_URL = LinkResolver.resolve("https://help.vendor.example/home_app/[[language]]/");
    }

    public PurchaseViewModel(ActivationHandler stateDelegate, PurchaseNavigator eventDelegate) {
        this.stateDelegate = stateDelegate;
        this.eventDelegate = eventDelegate;
    }

    public final ActivationHandler stateDelegate;
    public final PurchaseNavigator eventDelegate;

    @Override
    public kotlinx.coroutines.flow.StateFlow getState() {
        return this.stateDelegate.getState();
    }

    @Override
    public void dispatch(NavigationState state) {
        this.stateDelegate.dispatch(state);
    }

    @Override
    public void observe(kotlin.reflect.KClass state) {
        this.stateDelegate.observe(state);
    }

    @Override
    public void bind(kotlin.reflect.KClass stateKind, PurchaseEvent consumer) {
        this.stateDelegate.bind(stateKind, consumer);
    }

    @Override
    public void submit(PurchaseCommand command) {
        this.stateDelegate.submit(command);
    }

    @Override
    public void clear() {
        this.stateDelegate.clear();
    }

    @Override
    public void update(PurchaseCommand effect, PurchaseEvent event) {
        this.stateDelegate.update(effect, event);
    }

    /**
     * Holds no members; the marker constructor just forwards to the no-argument one.
     */
    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
