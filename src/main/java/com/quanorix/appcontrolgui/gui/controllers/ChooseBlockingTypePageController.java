/*
 * Page offering the ways to block applications. A click on the category, name or permission option
 * opens the matching sub page: CategoryBlacklistEditorController, ChooseNameTypePageController or
 * PermissionsEditorBlacklistController.
 */
package com.quanorix.appcontrolgui.gui.controllers;

import com.quanorix.appcontrolgui.R;
import com.quanorix.appcontrolgui.gui.fragments.ChooseBlockingTypePageFragment;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.utilities.AccessRight;

/**
 * Create an app control rule
 */
public class ChooseBlockingTypePageController extends PageController {

	public ChooseBlockingTypePageFragment m_fragment = new ChooseBlockingTypePageFragment();

	@Override
	public AccessRight getRequiredAccessRight() {
		return AccessRight.ADMIN;
	}

	@Override
	public void onAttachToFragment(PageFragment fragment) {
		super.onAttachToFragment(fragment);

		setHeader(R.string.block_by);

		// The same controller receives both fragment clicks and menu clicks.
		m_fragment.setOnFragmentClickListener(this);
		m_fragment.setMenuClickListener(this);
	}

	@Override
	public void onFragmentClick(int code) {
		// Codes other than the three option ids are ignored and are not passed on to the base
		// controller.
		if (R.id.blocking_type_category == code) {
			navigateToSubPage(CategoryBlacklistEditorController.class);
		} else if (R.id.blocking_type_name == code) {
			navigateToSubPage(ChooseNameTypePageController.class);
		} else if (R.id.blocking_type_permission == code) {
			navigateToSubPage(PermissionsEditorBlacklistController.class);
		}
	}

	@Override
	public PageContentFragment getFragment() {
		return m_fragment;
	}
}
