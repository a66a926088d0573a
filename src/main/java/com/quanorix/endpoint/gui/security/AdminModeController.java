/*
 * Keeps the admin stripe in step with admin rights and turns a confirmed leave into a
 * session-leave command. The constructor binds a new AdminModeFragment to the given container,
 * registers itself as its leave listener, sets the first visibility from the current access rights
 * and then registers for events. Later access-right changes re-query whether an admin session is
 * active. A screen-off event closes any open leave dialog.
 */
package com.quanorix.endpoint.gui.security;

import android.view.View;

import com.quanorix.authorization.core.AuthorizationCmdCode;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commongui.gui.common.controllers.SimpleClickController;
import com.quanorix.commongui.gui.common.fragments.SimpleClickFragment;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.commontools.common.entities.CurrentAccessRights;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.IEventHandler;
import com.quanorix.utilities.AccessRight;

/**
 * Controller of {@link AdminModeFragment}. Shows and handles admin stripe.
 */

public class AdminModeController extends SimpleClickController implements IEventHandler, AdminModeFragment.OnLeaveAdminModeListener{

	public AdminModeFragment m_adminModeFragment;

	public AdminModeController(View container) {
		m_adminModeFragment = new AdminModeFragment();
		m_adminModeFragment.bindToView(container);
		m_adminModeFragment.setOnLeaveAdminModeListener(this);
		// The first state requires the admin right to be both held and active, while later updates
		// come from the admin session check in onAccessRightsChanged.
		refreshAdminStripeVisibility(CommandHelper.send(AuthorizationCmdCode.AUTHORIZATION_GET_CURRENT_ACCESS_RIGHTS).getResult().hasAccessRightsAndIsActive(AccessRight.ADMIN));

		// Registered only after the fragment is bound, so no handler can reach setVisible before
		// the root view exists.
		CommandHelper.registerEventHandler(this);
	}

	@Override
	public SimpleClickFragment getFragment() {
		return m_adminModeFragment;
	}

	@Handler(declaredIn = EventCode.class, key = "ACCESS_RIGHTS_CHANGED")
	public void onAccessRightsChanged(){
		refreshAdminStripeVisibility(CommandHelper.send(CmdCode.IS_ADMIN_SESSION_ACTIVE).getResult());
	}

	@Handler(declaredIn = EventCode.class, key = "SCREEN_OFF")
	public void onScreenOff(){
		// Closes the leave dialog so that it is not left open across a screen-off.
		hideLeaveAdminDialog();
	}

	/**
	 * Shows or hides admin stripe controls depending on given value.
	 *
	 * @param currentUserHasRights True if current logged in user has admin rights, false otherwise.
	 */
	public final void refreshAdminStripeVisibility(boolean currentUserHasRights) {
		m_adminModeFragment.setVisible(currentUserHasRights);
	}

	/**
	 * Recreate visible titles in highlight panel.
	 */
	public void recreateStatus(){
		m_adminModeFragment.recreateStatus();
	}

	public void showLeaveAdminDialog() {
		if (m_adminModeFragment != null) {
			m_adminModeFragment.showLeaveAdminDialog();
		}
	}

	public void hideLeaveAdminDialog() {
		if (m_adminModeFragment != null) {
			m_adminModeFragment.hideLeaveAdminDialog();
		}
	}

	public boolean isLeaveAdminDialogVisible() {
		return m_adminModeFragment.isLeaveAdminDialogVisible();
	}

	@Override
	public void onLeaveAdminMode() {
		// The fragment calls this only after the user picks Leave in its confirm dialog.
		CommandHelper.send(CmdCode.LEAVE_SESSION);
	}
}
