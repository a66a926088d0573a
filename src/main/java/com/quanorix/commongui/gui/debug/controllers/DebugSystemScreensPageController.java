/*
 * Debug page whose buttons open Android system settings screens for this app: app details,
 * accessibility, overlay permission, usage access and developer options. Buttons are added when
 * the page attaches, and each click calls SystemSettingsGUI directly.
 */
package com.quanorix.commongui.gui.debug.controllers;

import android.view.View;

import com.quanorix.commoncore.R;
import com.quanorix.commongui.androidapi.SystemSettingsGUI;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.android.BuildInfo;

public class DebugSystemScreensPageController extends PageController {

	public final DebugPageFragmentBase m_fragment =
			new DebugPageFragmentBase();

	@Override
	public void onAttachToFragment(PageFragment fragment) {
		super.onAttachToFragment(fragment);
		m_fragment.setOnFragmentClickListener(this);

		// Buttons are appended on attach in this order, and the fragment's button list must
		// already be bound by then.
		m_fragment.addDebugButton(R.string.debug_application_detail,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						SystemSettingsGUI.navigateToApplicationDetailsScreen(BuildInfo.getPackageName());
					}
				});

		m_fragment.addDebugButton(R.string.debug_accessibility_menu,
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Some targets take the clicked view's context and others only the package
						// name or nothing, matching each SystemSettingsGUI method.
						SystemSettingsGUI.navigateToAccessibilitySettingsScreen(view.getContext());
					}
				});

		m_fragment.addDebugButton(R.string.debug_overlay_permission,
				view -> {
					SystemSettingsGUI.navigateToOverlayPermissionSettingsScreen(view.getContext(), BuildInfo.getPackageName());
				});

		m_fragment.addDebugButton(R.string.debug_usage_access,
				(view) -> SystemSettingsGUI.navigateToUsageAccessSettingsScreen(view.getContext()));

		m_fragment.addDebugButton(R.string.debug_developer_options,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						SystemSettingsGUI.navigateToDevelopmentSettingsScreen();
					}
				});
	}

	@Override
	public DebugPageFragmentBase getFragment() {
		return m_fragment;
	}
}
