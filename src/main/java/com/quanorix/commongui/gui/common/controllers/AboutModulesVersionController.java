/*
 * Shows the application build version together with a label made of the license deal code and the
 * loaded module architecture. It also shows the version list returned by the native modules
 * command. The fragment is created once during field initialization, and the data is pushed into
 * it each time the controller attaches.
 */
package com.quanorix.commongui.gui.common.controllers;

import com.quanorix.commoncore.R;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commongui.gui.common.fragments.AboutModulesVersionFragment;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.framework.android.BuildInfo;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.settings.SettingsHelper;

import java.util.List;

/**
 * Controller implementing base behavior of page which shows versions of all native modules loaded.
 */
@AnalyticsName("About application version")
public class AboutModulesVersionController extends PageController {

	/**
	 * createFragment runs while the object is still being constructed, so an override cannot use
	 * fields of a subclass, which are not yet initialized.
	 */
	public final AboutModulesVersionFragment m_fragment = createFragment();

	public final String createApplicationVersion() {
		final StringBuilder appVerInfo = new StringBuilder();
		appVerInfo.append(LicensingHelper.getCurrentLicense().getDealCode());
		appVerInfo.append(" (");
		appVerInfo.append(SettingsHelper.get(SettingKey.LOADED_MODULE_ARCH));
		appVerInfo.append(")");

		// For a deal code "X1" and architecture "arm64" this yields "X1 (arm64)".
		return appVerInfo.toString();
	}

	public AboutModulesVersionFragment createFragment() {
		return new AboutModulesVersionFragment();
	}

	@Override
	public void onAttachToFragment(PageFragment pageFragment) {
		super.onAttachToFragment(pageFragment);

		setHeader(R.string.about_application_version);

		refreshModuleVersions();
	}

	public void refreshModuleVersions() {
		m_fragment.setApplicationVersion(BuildInfo.getBuildVersion(), createApplicationVersion());

		m_fragment.setApplicationModulesVersion(CommandHelper.send(CmdCode.GET_NATIVE_MODULES_VERSION).getResult());
	}

	@Override
	public PageContentFragment getFragment() {
		return m_fragment;
	}
}
