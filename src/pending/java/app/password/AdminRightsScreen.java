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

import com.quanorix.commongui.gui.common.fragments.FragmentContract;

import passwordprotection.PasswordLockController;

/**
 * Unlock part asking for the administrator password.
 */
public class AdminRightsScreen extends ProgressFragment implements ItemActionListener {

    /**
     * Admin password step with the lock timeout shown.
     */
    public final FragmentContract host;
    public final CountdownPanel panel = new CountdownPanel();
    public PermissionLevel role;

    public LockController lockController;

    public AdminRightsScreen(FragmentContract host) {
        this.host = host;
    }

    @Override
    public CountdownPanel getPresenter() {
        return panel;
    }

    @Override
    public void initFragment() {
        super.initFragment();
        // The password field is shown only when an admin password exists.
        getPresenter().setInputEnabled(getDependency(AuthorizationSession.class).isPasswordSet(PermissionLevel.ADMIN));
        getPresenter().showRemainingTime(getDependency(PasswordLockController.class).getTimeoutMillis());
        getPresenter().setTitleRes(ResourceIdBlockTwo.adminPasswordTitle);
        showOptions(null, MenuActions.SUBMIT);
    }

    private boolean isPermitted() {
        return getComponent(AuthorizationSession.class).authorizeUser(new KeyedValue(role, getPresenter().getInputText()));
    }

    private void finishRequest() {
        lockController.finish();
        getPresenter().reset();
    }

    private void refreshPanel() {
        getPresenter().clearInput();
        getPresenter().setErrorVisible(true);
        getPresenter().highlightInput();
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

        getPresenter().setContextObject(this);
        getPresenter().applyView(rootView);
        initFragment();
    }

    @Override
    public void onItemSelected(int resourceId) {
        if (resourceId == MenuActions.SUBMIT.getResolvedId()) {
            onActionClicked();
        } else if (resourceId == Ids.resetButton) {
            getPresenter().reset();
            host.navigateTo(ResetPasswordFragment.class, null);
        } else {
            super.onItemSelected(resourceId);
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
