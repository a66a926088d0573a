/*
 * Page controller that gates its content on the level from getRequiredAccess, rechecking the
 * current access rights on every attach, refresh and setActive call. applyState picks one of three
 * outcomes. With active set, it clears the shown item. Without the right, it shows its own
 * menuItem and the action button. Otherwise it shows the fallback item. refreshMenu threads the
 * base menu refresh through applyState, so that refresh runs at a point fixed by the outcome.
 */
package app.base3;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.framework.commands.CommandHelper;
import app.data.Permissions;
import app.overlay.ActivityLauncher;
import app.resid.Ids;
import app.ui8.BaseViewFragment;
import app.usb.PermissionLevel;
import authorization.AuthorizationKeys;

/**
 * Shows its content only when the current access rights allow the required access level.
 */
public abstract class ProtectedFragment extends PageController {
    public interface ActionCallback {
        void onAction();
    }

    /**
     * Built during construction, so getTitleResId must not depend on subclass fields; with action
     * id 0 the resolved id is that title id, or -1 if it is 0.
     */
    public final MenuItem menuItem = MenuItemFactory.createItem(0x0, getTitleResId());

    public boolean active = false;

    @Override
    public void onAttachToFragment(com.quanorix.commongui.gui.common.fragments.FragmentContract fragment) {
        super.onAttachToFragment(fragment);
        applyState(null);
    }

    @Override
    public abstract BaseViewFragment getFragment();

    public abstract MenuItem getFallbackItem();

    public abstract int getTitleResId();

    public abstract PermissionLevel getRequiredAccess();

    public void navigateToResult() {
        MenuItem fallback = getFallbackItem();
        if (fallback == null) {
            // With no fallback item, listeners are only told the page changed.
            notifyUpdated();
        } else {
            onItemChanged(null, fallback);
        }
    }

    public final void navigateToDefault() {
        onItemChanged(null, menuItem);
    }

    @Override
    public void refreshMenu() {
        applyState(new ActionCallback() {
            @Override
            public void onAction() {
                refreshBase();
            }
        });
    }

    @Override
    public void onAction(int id) {
        if (id == menuItem.getResolvedId()) {
            // Tapping this page's own menu item asks for the required access level, with no
            // completion callback.
            onSelected(getRequiredAccess(), null);
            return;
        }
        // The second action only works while active is set.
        if (active && id == Ids.idLowerM2) {
            ActivityLauncher.startDialogNoArgs(PresenterScreen.class);
        }
    }

    public final void applyState(ActionCallback callback) {
        Permissions rights = (Permissions) CommandHelper.send(AuthorizationKeys.GET_CURRENT_ACCESS_RIGHTS).getResult();
        boolean canAccess = rights.isAllowed(getRequiredAccess());
        // The action is shown only when the page is inactive and the access right is missing.
        getFragment().setActionVisible(!active && !canAccess);
        if (active) {
            onItemChanged(null, null);
            if (callback != null) {
                callback.onAction();
            }
        } else if (!canAccess) {
            // Here the callback runs before navigation, unlike the allowed branch, where
            // navigation comes first.
            if (callback != null) {
                callback.onAction();
            }
            navigateToDefault();
        } else {
            navigateToResult();
            if (callback != null) {
                callback.onAction();
            }
        }
    }

    public void setActive(boolean reveal) {
        active = reveal;
        getFragment().setSecondaryVisible(reveal);
        applyState(null);
    }

    public final void refreshBase() {
        super.refreshMenu();
    }
}
