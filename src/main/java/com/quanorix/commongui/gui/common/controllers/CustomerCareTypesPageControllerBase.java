/*
 * Shows the customer care entry page and routes its clicks: the knowledge base item opens the
 * knowledge base, while repeated taps on the debug logs view and on the info item trigger debug
 * actions on the fifth tap.
 */
package com.quanorix.commongui.gui.common.controllers;

import com.quanorix.commoncore.R;
import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.core.debug.DebugHelper;
import com.quanorix.commongui.gui.common.fragments.CustomerCareTypesPageFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.CommandHelper;

public class CustomerCareTypesPageControllerBase extends PageController {

	/**
	 * Initialized through the overridable createFragment during construction, before any subclass
	 * field initializers run, so an override must not depend on subclass fields.
	 */
	public final CustomerCareTypesPageFragment m_fragment = createFragment();
	public int m_numberOfClickOnEsetLogo;
	public int m_numberOfClickOnAbout;

	public CustomerCareTypesPageControllerBase() {
		super();
	}

	public CustomerCareTypesPageFragment createFragment() {
		return new CustomerCareTypesPageFragment();
	}

	@Override
	public void onAttachToFragment(PageFragment pageFragment) {
		super.onAttachToFragment(pageFragment);
		setHeader(R.string.customer_care);

		m_fragment.setMenuClickListener(this);
		m_fragment.setOnFragmentClickListener(this);
	}

	@Override
	public void onFragmentClick(int actionCode) {
		if (actionCode == R.id.customer_care_knowledge_base) {
			CommandHelper.send(CmdCode.OPEN_KNOWLEDGE_BASE);
		} else if (actionCode == R.id.send_debug_logs_view) {
			m_numberOfClickOnEsetLogo++;
			// Fires on exactly the fifth tap; the counter is never reset in this class, so later
			// taps do nothing more for the life of this controller.
			if (m_numberOfClickOnEsetLogo == 5) {
				DebugHelper.sendDebugCustomerCare();
				CommandHelper.send(com.quanorix.commontools.common.CmdCode.UPDATER_UPDATE);
			}
		} else if (actionCode == R.id.customer_care_info) { // about
			// Follows the same fifth-tap rule, counted separately from the debug logs view.
			m_numberOfClickOnAbout++;
			if (m_numberOfClickOnAbout == 5)
				DebugHelper.handleDebugMonitorsMode();
		}
	}

	@Override
	public CustomerCareTypesPageFragment getFragment() {
		return m_fragment;
	}
}
