/*
 * Adds dialog wiring on top of BasicDialogController. On attach it routes the fragment's clicks to
 * this controller, shows the product name and registers this controller for command framework
 * events. On destroy it destroys the fragment and releases that registration before the base
 * teardown. The remaining methods forward header text, visual mode and bottom buttons to the
 * fragment from getFragment.
 */
package com.quanorix.commongui.gui.common.controllers;

import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.fragments.AbstractDialogFragment;
import com.quanorix.commongui.gui.common.fragments.SimpleClickFragment;
import com.quanorix.commongui.gui.common.statepersistence.IPersistable;
import com.quanorix.framework.commands.CommandHelper;

/**
 * Abstract basis for controllers displayed as a dialog.
 */
public abstract class AbstractDialogController extends BasicDialogController implements IPersistable<ControllerStateKey> {

	@Override
	public abstract AbstractDialogFragment getFragment();

	@Override
	public void onAttachToFragment() {
		AbstractDialogFragment dialogFragment = getFragment();

		dialogFragment.setOnFragmentClickListener(this);
		dialogFragment.setProductNameVisible(true);

		CommandHelper.registerEventHandler(this);
	}

	@Override
	public void onDestroy() {
		SimpleClickFragment fragment = getFragment();

		if (fragment != null) {
			fragment.destroy();
		}

		// Pairs with registerEventHandler in onAttachToFragment and runs before the base teardown.
		CommandHelper.releaseEventHandler(this);
		super.onDestroy();
	}

	public void setDefaultMode() {
		getFragment().setDefaultMode();
	}

	public void setHeaderText(int headerResId) {
		getFragment().setHeaderText(headerResId);
	}

	public void setSecurityRiskMode() {
		getFragment().setSecurityRiskMode();
	}

	public void setSecurityWarningMode() {
		getFragment().setSecurityWarningMode();
	}

	public void showBottomButtons(ActionButton leftButton, ActionButton rightButton) {
		getFragment().showBottomButtons(leftButton, rightButton);
	}

	public void setHeaderText(String headerText) {
		getFragment().setHeaderText(headerText);
	}
}
