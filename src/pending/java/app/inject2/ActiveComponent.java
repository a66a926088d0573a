package app.inject2;

import app.viewmodel.ViewModelFactoryDelegate;

/**
 * Starts active. dispose clears the flag, and nothing here sets it again.
 */
public abstract class ActiveComponent implements Disposable, ViewModelFactoryDelegate {
    public boolean active = true;

    @Override
    public void dispose() {
        this.active = false;
    }

    public boolean isActive() {
        return this.active;
    }
}
