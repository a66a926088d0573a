/*
 * Contract for a dialog that authenticates the user for an access right and notifies a listener.
 */
package com.quanorix.commongui.gui.common.controllers;

import android.view.View;

import com.quanorix.commongui.gui.common.OnAuthenticatedListener;
import com.quanorix.utilities.AccessRight;

public interface IAuthenticationDialogController {
	void authenticateUser(AccessRight accessRight, OnAuthenticatedListener listener, View view);

	void destroy();
}
