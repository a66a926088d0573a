/*
 * Fills the About page with the build version, the license deal code and the public id, and shows
 * the store rating entry only when the product configuration enables it. The fragment is created
 * lazily by getFragment and kept in m_fragment. onAttachToFragment reads that field directly, so
 * getFragment must already have run before attach. Taps arrive through onFragmentClick, which
 * opens the license text or the module-version subpage, sends the rating dialog command, or falls
 * back to the base handling.
 */
package com.quanorix.commongui.gui.common.controllers;

import com.quanorix.commoncore.R;
import com.quanorix.commongui.gui.common.fragments.AboutFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.startup.controllers.ShowEulaTextController;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.commontools.core.customizations.CommonProductConfig;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.framework.android.BuildInfo;
import com.quanorix.framework.commands.CommandHelper;

/**
 * Controller implementing base behavior of "About" page.
 */
@AnalyticsName("About")
public class AboutController extends PageController {

	public AboutFragment m_fragment;

	/**
	 * A subclass can return its own AboutFragment subtype here; getFragment calls this only while
	 * m_fragment is still null.
	 */
	public AboutFragment createFragment() {
		return new AboutFragment();
	}

	@Override
	public void onAttachToFragment(final PageFragment pageFragment) {
		super.onAttachToFragment(pageFragment);

		setHeader(R.string.actionbar_about);
		m_fragment.setApplicationVersion(BuildInfo.getBuildVersion(), LicensingHelper.getCurrentLicense().getDealCode());
		m_fragment.setLicensePublicId(LicensingHelper.getCurrentLicense().getPublicId());
		m_fragment.setOnFragmentClickListener(this);

		m_fragment.setVisibilityGooglePlayRating(CommonProductConfig.getInstance().APP_STORE_RATE_ENABLED);
		m_fragment.setMenuClickListener(this);
	}

	@Override
	public void onFragmentClick(int menuId) {
		if (menuId == R.id.eula) {
			navigateToSubPage(ShowEulaTextController.class);
		} else if (menuId == R.id.google_play_rating) {
			CommandHelper.send(CmdCode.APP_STORE_SHOW_RATING_DIALOG);
		} else if (menuId == R.id.app_version) {
			navigateToSubPage(AboutModulesVersionController.class);
		} else {
			super.onFragmentClick(menuId);
		}
	}

	@Override
	public AboutFragment getFragment() {
		if (m_fragment == null) {
			m_fragment = createFragment();
		}
		return m_fragment;
	}
}
