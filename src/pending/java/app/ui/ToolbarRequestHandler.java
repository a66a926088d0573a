/*
 * Hides or shows the toolbar held by ToolbarRequester, skipping a null toolbar; showing goes
 * through requireToolbar, which checks the state first.
 */
package app.ui;

public final class ToolbarRequestHandler extends ToolbarRequester {

    @Override
    public void onHide() {
        Toolbar toolbar = this.getToolbar();
        if (toolbar != null) {
            toolbar.hide();
        }
    }

    @Override
    public void onShow() {
        Toolbar toolbar = this.requireToolbar();
        if (toolbar != null) {
            toolbar.show();
        }
    }
}
