/*
 * Puts a page into a read-only state when the current user's access rights fall below the level a
 * subclass demands. On attach and on every page state change it queries the current rights and
 * toggles the read-only overlay. It then shows either a button that requests edit access or the
 * subclass's own right-hand action. Tapping the edit button starts authorization for the minimum
 * rights.
 */
package com.quanorix.commongui.gui.common.controllers;

import com.quanorix.authorization.core.AuthorizationCmdCode;
import com.quanorix.commongui.gui.common.fragments.AccessRestrictionPageFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commontools.common.entities.CurrentAccessRights;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.utilities.AccessRight;

/**
 * Abstract basis for controllers providing the possibility to restrict edit right from some other user.
 */
public abstract class AccessRestrictionPageController extends PageController {

	/**
	 * This is evaluated during construction, before subclass fields are set, so getEditButtonLabel
	 * must not depend on them. With icon 0, generateButtonCode uses the label id as the button
	 * code, and onFragmentClick matches on that id.
	 */
	public final ActionButton EDIT_READ_ONLY_MODE_BUTTON = ActionButtonFactory.createButton(0, getEditButtonLabel());

	@Override
	public abstract AccessRestrictionPageFragment getFragment();

	public abstract AccessRight getMinimumEditRights();

	public abstract ActionButton getRightActionButton();

	public abstract int getEditButtonLabel();

	@Override
	public void onAttachToFragment(PageFragment pageFragment) {
		super.onAttachToFragment(pageFragment);

		refreshRestrictionState(null);
	}

	@Override
	public void onFragmentClick(int menuId) {
		if (menuId == EDIT_READ_ONLY_MODE_BUTTON.getCode()) {
			authorizeAccess(getMinimumEditRights(), null);
		}

		// without call to super
	}

	@Override
	public void onPageStateChanged() {
		refreshRestrictionState(new OnStateChangedListener() {
			@Override
			public void onStateChanged() {
				// Routes to PageController.onPageStateChanged, so the base state handling runs
				// before the read-only button is set and after the edit button is set.
				superOnPageStateChanged();
			}
		});
	}

	public final void refreshRestrictionState(OnStateChangedListener onStateChangedListener) {
		CurrentAccessRights accessRights = CommandHelper.send(AuthorizationCmdCode.AUTHORIZATION_GET_CURRENT_ACCESS_RIGHTS).getResult();
		boolean setReadOnlyModeVisible = !accessRights.hasAccessRights(getMinimumEditRights());
		getFragment().setReadOnlyOverlayVisible(setReadOnlyModeVisible);
		if (setReadOnlyModeVisible) {
			// callback is called before the read-only button is shown
			if (onStateChangedListener != null) {
				onStateChangedListener.onStateChanged();
			}
			showReadOnlyActionButton();
		} else {
			showEditActionButton();
			// callback is called after the edit button is shown
			if (onStateChangedListener != null) {
				onStateChangedListener.onStateChanged();
			}
		}
	}

	public void showEditActionButton() {
		if (getRightActionButton() == null) {
			hideBottomBarButtons();
		} else {
			showBottomBarButtons(null, getRightActionButton());
		}
	}

	public final void showReadOnlyActionButton() {
		showBottomBarButtons(null, EDIT_READ_ONLY_MODE_BUTTON);
	}

	/**
	 * Calls the superclass implementation of onPageStateChanged from the anonymous listener.
	 */
	public final void superOnPageStateChanged() {
		super.onPageStateChanged();
	}

	public interface OnStateChangedListener {

		void onStateChanged();
	}
}
