package com.quanorix.authorization.gui.pages;

/**
 * Implemented by AuthorizationPageManager, which holds the transaction until access is granted.
 */
public interface IAuthorizationListener {

	/**
	 * Returns if access is granted.
	 *
	 * @param transaction
	 *            - to be authorized
	 * @return boolean if access was granted
	 */
	boolean onAuthorize(AuthorizationSafeTransaction transaction);

	/**
	 * Notify listener that access is granted
	 */
	void onAccessGranted();
}
