/*
 * Runs a password dialog that checks the user against a requested access right. authenticateUser
 * stores the right and the callback, shows the fragment, sets up the Enter button and then
 * initializes the fragment for that right. Enter sends the typed password with the stored right as
 * an authorization command. On success it calls the callback and closes the dialog. On failure it
 * clears the password and marks the field as wrong.
 */
package com.quanorix.endpoint.gui.security;

import com.quanorix.endpoint.R;

import android.view.View;

import com.quanorix.authorization.core.AuthorizationCmdCode;
import com.quanorix.commongui.gui.common.OnAuthenticatedListener;
import com.quanorix.commongui.gui.common.controllers.AbstractDialogController;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.controllers.IAuthenticationDialogController;
import com.quanorix.commongui.gui.common.fragments.AuthenticationDialogFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commontools.common.UserAuthorizationToken;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.utilities.AccessRight;

public class AuthenticationDialogController extends AbstractDialogController implements IAuthenticationDialogController
{
	public AccessRight m_requestedAccessRight;
	public AuthenticationDialogFragment m_fragment = new AuthenticationDialogFragment();
	public PageFragment m_pageFrame;
	public OnAuthenticatedListener m_onAuthenticatedListener;

	public AuthenticationDialogController(PageFragment pageFrame) {
		m_pageFrame = pageFrame;
	}

	@Override
	public void authenticateUser(AccessRight requestedRights, OnAuthenticatedListener onAuthenticatedListener, View view) {
		m_requestedAccessRight = requestedRights;
		m_onAuthenticatedListener = onAuthenticatedListener;
		m_fragment.setPageIdTag(this);
		m_fragment.show(view);

		// This is an overridable hook that runs between showing the fragment and initializing it
		// for the right, so subclasses can adjust the shown fragment here.
		onAttachToFragment();

		m_fragment.initializeForRequestedAccessRight(requestedRights);
	}

	public final boolean authorizeUser() {
		// The password is read at click time and paired with the right stored by authenticateUser,
		// so authenticateUser must have run first.
		return CommandHelper.send(AuthorizationCmdCode.AUTHORIZATION_AUTHORIZE_USER, new UserAuthorizationToken(m_requestedAccessRight, m_fragment.getPassword())).getResult().booleanValue();
	}

	@Override
	public void onAttachToFragment() {
		super.onAttachToFragment();

		showBottomButtons(null, CommonButtonBarButtons.BUTTON_ENTER);
	}

	@Override
	public void onFragmentClick(int fragmentId){
		if (fragmentId == CommonButtonBarButtons.BUTTON_ENTER.getCode()){
			onUnlockButtonClicked();
		}
		else if (fragmentId == R.id.forgot_password_link) {
			// The dialog is dismissed before navigating, so it is not left over the reset warning
			// page.
			m_fragment.dismiss();
			m_pageFrame.navigateToSubPage(ResetAdminPasswordWarningPageController.class, null);
		}
		else if (fragmentId == CommonButtonBarButtons.BUTTON_CLOSE.getCode()) {
			// The header's Close: the dialog closes, nothing is unlocked.
			m_fragment.dismiss();
		}
		else {
			super.onFragmentClick(fragmentId);
		}
	}

	public final void onIncorrectPasswordEntered() {
		m_fragment.clearPassword();
		m_fragment.setIncorrectPasswordVisible(true);
		m_fragment.setEditBoxError();
	}

	public void onUnlockButtonClicked() {
		if (authorizeUser()) {
			onUserAuthorized();
		}
		else {
			onIncorrectPasswordEntered();
		}
	}

	public final void onUserAuthorized() {
		// Relies on authenticateUser having set the listener, which is notified before the dialog
		// is dismissed.
		m_onAuthenticatedListener.onAuthenticated();
		m_fragment.dismiss();
	}

	@Override
	public AuthenticationDialogFragment getFragment() {
		return m_fragment;
	}
}
