/*
 * Extends SafeTransaction so that either commit path first calls onAccessGranted on every listed
 * fragment that implements IAuthorizationPage, then commits. getFragments returns the live list,
 * so callers add fragments by mutating it before committing.
 */
package com.quanorix.authorization.gui.pages;

import androidx.fragment.app.Fragment;

import com.quanorix.uiframework.managers.SafeTransaction;

import java.util.ArrayList;
import java.util.List;

public class AuthorizationSafeTransaction extends SafeTransaction {

	private final List<Fragment> m_fragments = new ArrayList<>();

	protected AuthorizationSafeTransaction() {
		super(null, 0);
	}

	@Override
	public int commit() {
		for (Fragment fragment : getFragments()) {
			if (fragment instanceof IAuthorizationPage) {
				((IAuthorizationPage) fragment).onAccessGranted();
			}
		}
		return super.commit();
	}

	@Override
	public int commitAllowingStateLoss() {
		for (Fragment fragment : getFragments()) {
			if (fragment instanceof IAuthorizationPage) {
				((IAuthorizationPage) fragment).onAccessGranted();
			}
		}
		return super.commitAllowingStateLoss();
	}

	public List<Fragment> getFragments() {
		return m_fragments;
	}
}
