package com.quanorix.commongui.gui.common.controllers;

import com.quanorix.utilities.AccessRight;

/**
 * Gates an operation behind an access right, prompting for admin authorization when needed.
 */
public interface IAuthorizationHandler {
	/**
	 * Called only once the requested access right has been granted.
	 */
	public interface IAccessGranted {
		void onAccessGranted();
	}

	/**
	 * Determines if controller has AccessRight to access and
	 * prompts user to autorize as admin if user doesn't have given access right
	 * @param accessRight access level needed for given operation (operation isn't provided)
	 * @param iAccessGranted called when given access is granted
	 */
	void authorizeAccess(AccessRight accessRight, IAccessGranted iAccessGranted);

	/**
	 * Determines if controller has AccessRight to access and
	 * prompts user to autorize as admin if user doesn't have given access right
	 * @param dialogTitleRes title of authorize dialog
	 * @param accessRight access level needed for given operation (operation isn't provided)
	 * @param iAccessGranted called when given access is granted
	 */
	default void authorizeAccess(int dialogTitleRes, AccessRight accessRight, IAccessGranted iAccessGranted) {
		authorizeAccess(accessRight, iAccessGranted);
	}
}
