package app.accessibility2;

import android.accessibilityservice.AccessibilityService;

import com.quanorix.commoncore.core.accessibility.CoreAccessibilityService;

import components.ComponentManager;

import util.checks.ChainedSupplier;
import util.checks.Identities;

/**
 * Creates its ComponentManager lazily and injects the service once, before the platform's onCreate
 * runs.
 */
public abstract class BaseAccessibilityService extends AccessibilityService implements ChainedSupplier<ComponentManager> {
    public final Object componentLock = new Object();
    public volatile ComponentManager component;
    public boolean injected = false;

    @Override
    public final Object getComponent() {
        return getNext().getComponent();
    }

    /**
     * Double-checked lazy creation: the volatile field shows a fully built manager to threads
     * outside the lock, and the lock makes sure only one is created.
     */
    @Override
    public final ComponentManager getNext() {
        if (component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = createComponent();
                }
            }
        }
        return this.component;
    }

    public ComponentManager createComponent() {
        return new ComponentManager(this);
    }

    /**
     * The flag turns repeated calls into no-ops.
     */
    public void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            ((ServiceInjector) getComponent()).inject((CoreAccessibilityService) Identities.identity(this));
        }
    }

    /**
     * Injection runs before super.onCreate, so fields are set before the creation logic uses them.
     */
    @Override
    public void onCreate() {
        injectOnce();
        super.onCreate();
    }
}
