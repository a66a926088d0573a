package com.quanorix.authorization.gui.pages;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quanorix.uiframework.interfaces.IPage;

/**
 * Fragments implementing this are told of granted access by AuthorizationSafeTransaction right
 * before it commits, on both commit paths.
 */
public interface IAuthorizationPage extends IPage {

	/**
	 * Gets the root activity related to this page.
	 *
	 * @return Related root activity.
	 */
	FragmentActivity getActivity();

	/**
	 * Returns the parent fragment here this fragment is embedded.
	 *
	 * @return The parent fragment.
	 */
	Fragment getParentFragment();

	/**
	 * Notifies page that access is granted.
	 */
	void onAccessGranted();
}
