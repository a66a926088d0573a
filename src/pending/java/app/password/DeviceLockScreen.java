/*
 * Password prompt for when a lock requires a role's credentials. onItemAction stores the role and
 * LockController, binds the SearchFragment panel to the given view and shows a SUBMIT option. On
 * SUBMIT, the typed text and role go to AUTHORIZE_USER. Success finishes the lock controller and
 * resets the panel, while failure clears the field, shows the error and highlights the input. The
 * reset button clears the panel and asks the host to open ResetPasswordFragment.
 */
package app.password;

import android.view.View;

import app.base3.ItemActionListener;
import app.base3.MenuActions;
import app.base3.ProgressFragment;
import app.config6.KeyedValue;
import com.quanorix.framework.commands.CommandHelper;
import app.lock.LockController;
import app.resid.Ids;
import app.ui8.SearchFragment;
import app.usb.PermissionLevel;

import authorization.AuthorizationKeys;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

public class DeviceLockScreen extends ProgressFragment implements ItemActionListener {

    public PageFragment host;
    public SearchFragment panel = new SearchFragment();
    /**
     * Set by onItemAction and read on each submit.
     */
    public PermissionLevel role;

    public LockController lockController;

    public DeviceLockScreen(PageFragment host) {
        this.host = host;
    }

    @Override
    public SearchFragment getFragment() {
        return panel;
    }

    private void refreshPanel() {
        panel.clearInput();
        panel.setErrorVisible(true);
        panel.highlightInput();
    }

    public final void finishRequest() {
        lockController.finish();
        panel.reset();
    }

    /**
     * Checks whether the entered password is accepted for the role.
     */
    public final boolean checkPermission() {
        // Sends role and input together as one KeyedValue.
        return (Boolean) CommandHelper.send(AuthorizationKeys.AUTHORIZE_USER, new KeyedValue(role, panel.getInputText())).getResult();
    }

    @Override
    public void initFragment() {
        super.initFragment();
        showOptions(null, MenuActions.SUBMIT);
    }

    public void onActionClicked() {
        if (checkPermission()) {
            finishRequest();
        } else {
            refreshPanel();
        }
    }

    @Override
    public void onItemAction(PermissionLevel role, LockController lockController, View rootView) {
        this.role = role;
        this.lockController = lockController;

        panel.setContextObject(this);
        // The panel is bound before initFragment adds SUBMIT, and applyRole runs last.
        panel.applyView(rootView);
        initFragment();
        panel.applyRole(role);
    }

    @Override
    public void onAction(int resourceId) {
        if (resourceId == MenuActions.SUBMIT.getResolvedId()) {
            onActionClicked();
        } else if (resourceId == Ids.resetButton) {
            // The panel is reset before leaving, so no stale input remains.
            panel.reset();
            host.navigateTo(ResetPasswordFragment.class, null);
        } else {
            super.onAction(resourceId);
        }
    }
}
