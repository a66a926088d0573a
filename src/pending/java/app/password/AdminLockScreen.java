/*
 * Controller for an admin button that ends the current session after confirmation. The constructor
 * binds an AdminLockView to the given root view and registers itself as its listener. It then sets
 * the initial visibility from the current access rights and registers for events. The button is
 * visible only while an admin is active and password protection is off. ACCESS_RIGHTS_CHANGED
 * recomputes this, and SCREEN_OFF closes an open dialog; confirming in the view calls
 * onLockRequested, which sends leaveSession.
 */
package app.password;

import android.view.View;

import app.base3.BaseController;
import app.config6.CommandKeys;
import app.data.Permissions;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.IEventHandler;
import app.events3.EventKeys;
import app.usb.PermissionLevel;
import app.viewmodel.ViewModelFactoryDelegate;

import authorization.AuthorizationKeys;

import com.quanorix.commongui.gui.common.fragments.BaseFragment;
import com.quanorix.framework.commands.Handler;

import passwordprotection.PasswordLockController;

public class AdminLockScreen extends BaseController
    implements IEventHandler, AdminLockView.AdminLockListener, LockPresenter, ViewModelFactoryDelegate {

    public AdminLockView lockView;

    public AdminLockScreen(View rootView) {
        lockView = new AdminLockView();
        lockView.bindView(rootView);
        lockView.setListener(this);

        // A null permissions result counts as no admin, leaving the button hidden.
        Permissions permissions = (Permissions) CommandHelper.send(AuthorizationKeys.GET_CURRENT_ACCESS_RIGHTS).getResult();
        updateLockState(permissions != null && permissions.isFullyAllowed(PermissionLevel.ADMIN)
                && !getDependency(PasswordLockController.class).isProtectionEnabled());

        // Registration comes after lockView is set up, because the @Handler methods dereference
        // it.
        CommandHelper.registerEventHandler(this);
    }

    @Override
    public void prepare() {
        if (lockView != null) {
            lockView.showButtons();
        }
    }

    @Override
    public boolean isActive() {
        return lockView.isRunning();
    }

    @Override
    public void refreshStatus() {
        lockView.setStatusText();
    }

    @Override
    public void onLockRequested() {
        CommandHelper.send(CommandKeys.leaveSession);
    }

    @Override
    public BaseFragment getPresenter() {
        return lockView;
    }

    @Handler(declaredIn = EventKeys.class, key = "ACCESS_RIGHTS_CHANGED")
    public void onAccessRightsChanged() {
        // Here admin state comes from isAdminSessionActive rather than the ADMIN rights check the
        // constructor uses; updateLockState still adds the protection test.
        boolean isAdminActive = (Boolean) CommandHelper.send(CommandKeys.isAdminSessionActive).getResult();
        updateLockState(isAdminActive);
    }

    @Handler(declaredIn = EventKeys.class, key = "SCREEN_OFF")
    public void onScreenOff() {
        stopIfRunning();
    }

    public final void updateLockState(boolean isAdminActive) {
        lockView.setVisible(isAdminActive && !getDependency(PasswordLockController.class).isProtectionEnabled());
    }

    @Override
    public void stopIfRunning() {
        if (lockView != null) {
            lockView.stopIfRunning();
        }
    }
}
