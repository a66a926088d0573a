/*
 * Page that picks which kind of name rule to create, application name or package name. Each choice
 * opens NameBlacklistEditorController with parameters for a new rule of the matching
 * NameRule.Type.
 */
package com.quanorix.appcontrolgui.gui.controllers;

import com.quanorix.appcontrolcore.common.rule.NameRule;
import com.quanorix.appcontrolgui.R;
import com.quanorix.appcontrolgui.gui.fragments.ChooseNameTypePageFragment;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.utilities.AccessRight;

public class ChooseNameTypePageController extends PageController {

	public ChooseNameTypePageFragment m_fragment = new ChooseNameTypePageFragment();

	@Override
	public AccessRight getRequiredAccessRight() {
		return AccessRight.ADMIN;
	}

	@Override
	public void onAttachToFragment(PageFragment fragment) {
		super.onAttachToFragment(fragment);

		setHeader(R.string.block_by_name);

		m_fragment.setOnFragmentClickListener(this);
		m_fragment.setMenuClickListener(this);
	}

	@Override
	public void onFragmentClick(int code) {
		// Any other click code matches neither check and does nothing, because nothing is
		// forwarded to the base onFragmentClick.
		if (R.id.name_type_application_name == code) {
			navigateToSubPage(NameBlacklistEditorController.class, NameBlacklistEditorController.createNewRuleParams(NameRule.Type.APPLICATION_NAME));
		} else if (R.id.name_type_package_name == code) {
			navigateToSubPage(NameBlacklistEditorController.class, NameBlacklistEditorController.createNewRuleParams(NameRule.Type.PACKAGE_NAME));
		}
	}

	@Override
	public PageContentFragment getFragment() {
		return m_fragment;
	}
}
