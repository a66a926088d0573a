/*
 * Base for a Firebase messaging service whose members are filled in by Hilt. onCreate first calls
 * injectIfNeeded, which gets the generated component from a lazily created component manager and
 * injects this service through FirebaseMessagingEntryPoint. It then hands over to the superclass;
 * the injected flag stops a second injection.
 */
package app.push;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import util.checks.Identities;

public abstract class BaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
    public volatile ServiceComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final ServiceComponentManager componentManager() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the second check inside the lock stops two threads from creating two
        // managers.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
    
    /**
     * @return a new component manager to use to retrieve a component.
     */
    public ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }
    /**
     * Subclasses can override this method to inject members prior to calling super.onCreate, if
     * necessary.
     */
    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((FirebaseMessagingEntryPoint) generatedComponent()).inject((com.quanorix.commoncore.core.FirebaseMessagingService) Identities.identity(this));
        }
    }
    
    @Override
    public void onCreate() {
        // Injection comes before super.onCreate so members are already set when the superclass
        // start-up runs.
        injectIfNeeded();
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
