/*
 * Holds a fragment transaction back until access is granted: onAuthorize stores a non-empty
 * transaction and shows an AuthorizationPage that reports to this manager, and onAccessGranted
 * later commits it, using commitAllowingStateLoss once the fragment manager has saved state.
 */
package com.quanorix.authorization.gui.pages;

import com.quanorix.uiframework.managers.PageManager;

public abstract class AuthorizationPageManager extends PageManager implements IAuthorizationListener {
	public AuthorizationSafeTransaction m_pendingTransaction;

	protected AuthorizationPageManager() {
		super(null, 0);
	}

	@Override
	public void onAccessGranted() {
		if (m_pendingTransaction != null) {
			boolean activityStateLoss = more().getFragmentManager().isStateSaved();
			if (activityStateLoss) {
				m_pendingTransaction.commitAllowingStateLoss();
			} else {
				m_pendingTransaction.commit();
			}
			// Clearing the field makes any repeated grant a no-op.
			m_pendingTransaction = null;
		}
	}

	@Override
	public boolean onAuthorize(AuthorizationSafeTransaction transaction) {
		// Nothing to authorize when the transaction carries no fragments
		if (transaction.getFragments().isEmpty()) {
			return false;
		}

		// A second call before the grant replaces the earlier pending transaction.
		m_pendingTransaction = transaction;
		AuthorizationPage authorizationFrg = AuthorizationPage.newInstance();

		authorizationFrg.registerListener(this);
		authorizationFrg.showImmediately(more().getFragmentManager(), null);

		return true;
	}
}
