/*
 * Drives the administrator password step of an unlock. onItemAction stores the role and lock
 * controller, binds the CountdownPanel to the given root view and runs initFragment, which sets
 * the input, timeout text, title and a single SUBMIT option. On submit, the screen starts an ADMIN
 * session when no admin password exists. Otherwise it finishes the lock once the typed password is
 * authorized for the stored role, or shows the error. onItemAction must run before any submit,
 * because role and lockController stay null until then.
 */
package app.password;

import android.view.View;

import app.base3.ItemActionListener;
import app.base3.MenuActions;
import app.base3.ProgressFragment;
import app.config6.KeyedValue;
import app.core.AuthorizationSession;
import app.lock.LockController;
import app.resid.Ids;
import app.resources.ids.ResourceIdBlockTwo;
import app.usb.PermissionLevel;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

import passwordprotection.PasswordLockController;

/**
 * Unlock part asking for the administrator password.
 */
public class AdminRightsScreen extends ProgressFragment implements ItemActionListener {

    /**
     * Admin password step with the lock timeout shown.
     */
    public final PageFragment host;
    public final CountdownPanel panel = new CountdownPanel();
    /**
     * Set only by onItemAction. It is paired with the typed text for the check in isPermitted.
     */
    public PermissionLevel role;

    public LockController lockController;

    public AdminRightsScreen(PageFragment host) {
        this.host = host;
    }

    @Override
    public CountdownPanel getFragment() {
        return panel;
    }

    @Override
    public void initFragment() {
        super.initFragment();
        // The password field is shown only when an admin password exists.
        getFragment().setInputEnabled(getDependency(AuthorizationSession.class).isPasswordSet(PermissionLevel.ADMIN));
        getFragment().showRemainingTime(getDependency(PasswordLockController.class).getTimeoutMillis());
        getFragment().setTitleRes(ResourceIdBlockTwo.adminPasswordTitle);
        showOptions(null, MenuActions.SUBMIT);
    }

    private boolean isPermitted() {
        return getComponent(AuthorizationSession.class).authorizeUser(new KeyedValue(role, getFragment().getInputText()));
    }

    private void finishRequest() {
        lockController.finish();
        getFragment().reset();
    }

    /**
     * A failed check leaves the lock in place. The field is emptied, the error shown and the input
     * highlighted for another try.
     */
    private void refreshPanel() {
        getFragment().clearInput();
        getFragment().setErrorVisible(true);
        getFragment().highlightInput();
    }

    public void onActionClicked() {
        // With no admin password set, submit starts an ADMIN session without any check.
        if (!getDependency(AuthorizationSession.class).isPasswordSet(PermissionLevel.ADMIN)) {
            revokeAdmin();
        } else if (isPermitted()) {
            finishRequest();
        } else {
            refreshPanel();
        }
    }

    @Override
    public void onItemAction(PermissionLevel role, LockController lockController, View rootView) {
        this.role = role;
        this.lockController = lockController;

        // The panel gets this screen as its context object before its view is applied and
        // initFragment fills it.
        getFragment().setContextObject(this);
        getFragment().applyView(rootView);
        initFragment();
    }

    @Override
    public void onAction(int resourceId) {
        if (resourceId == MenuActions.SUBMIT.getResolvedId()) {
            onActionClicked();
        } else if (resourceId == Ids.resetButton) {
            getFragment().reset();
            host.navigateTo(ResetPasswordFragment.class, null);
        } else {
            super.onAction(resourceId);
        }
    }

    /**
     * Starts the ADMIN session first, then finishes the lock and resets the panel.
     */
    public final void revokeAdmin() {
        getDependency(AuthorizationSession.class).startSession(PermissionLevel.ADMIN);
        finishRequest();
    }
}
