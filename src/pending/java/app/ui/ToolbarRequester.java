/*
 * Holds a toolbar reference and an initialization state for subclasses that implement onHide and
 * onShow. getToolbar returns the field as is, while requireToolbar first checks that setState has
 * moved state off Uninitialized.
 */
package app.ui;

public abstract class ToolbarRequester {
    /**
     * Stays Uninitialized until setState is called, which is what requireToolbar checks.
     */
    public SettingsStore state = SettingsStore.Uninitialized;
    public Toolbar toolbar;

    public abstract void onHide();
    public abstract void onShow();

    public final Toolbar getToolbar() {
        return this.toolbar;
    }

    public final Toolbar requireToolbar() {
        // Passes a not-initialized message to o2.e_2.c while state is still Uninitialized.
        if (!(this.state != SettingsStore.Uninitialized)) {
            o2.e_2.c("ToolbarRequester is not initialized.");
        }
        return this.toolbar;
    }

    public final void setState(SettingsStore state) {
        this.state = state;
    }

    public final void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }
}
