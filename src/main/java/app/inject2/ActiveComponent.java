/*
 * Abstract base for components that start active and become inactive once disposed.
 */
package app.inject2;

import com.quanorix.framework.environment.IEnvironmentInjector;

/**
 * Every instance starts active, and dispose only clears the flag.
 */
public abstract class ActiveComponent implements Disposable, IEnvironmentInjector {
    public boolean active = true;

    @Override
    public void dispose() {
        this.active = false;
    }

    public boolean isActive() {
        return this.active;
    }
}
