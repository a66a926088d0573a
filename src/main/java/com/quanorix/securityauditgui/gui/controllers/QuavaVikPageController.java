package com.quanorix.securityauditgui.gui.controllers;

import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.controls.fragments.MenuItemFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemStatusSwitchFragment;
import com.quanorix.commontools.common.HelpPage;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.securityaudit.R;
import com.quanorix.securityauditcore.common.HelpSecurityAudit;
import com.quanorix.securityauditcore.common.ModuleAddresses;
import com.quanorix.securityauditcore.common.entities.QuavaVikFeature;
import com.quanorix.securityauditgui.gui.audit.controllers.AuditDetailPageController;
import com.quanorix.securityauditgui.gui.audit.controllers.AuditMainPageController;
import com.quanorix.securityauditgui.gui.audit.entities.IAuditFeatureUI;
import com.quanorix.securityauditgui.gui.common.entities.QuavaVikFeatureHelper;

/**
 * Device audit page controller implementation.
 */
@AnalyticsName("Device Audit")
public class QuavaVikPageController extends AuditMainPageController<QuavaVikFeature>
{
	public boolean m_isNavigationToDetailAllowed = false; //!< indicates if it is allowed to navigate to device audit detail page
	public boolean m_isItemsStatusVisible = false; //!< indicates if menu items status should be visible
	/**
	 * When 0, the header set by the base class is kept.
	 */
	public int m_customHeaderTextId = 0; //!< if not 0 than header string set directly as resource ID (not taken from layout)

	/**
	 * Constructor
	 */
	public QuavaVikPageController()
	{
		super(ModuleAddresses.DEVICE_AUDIT, R.string.device_settings_policy, R.layout.security_audit_device_audit, null, QuavaVikFeatureHelper.instance());
	}

	/**
	 * Get help page for current page.
	 * @return help page
	 */
	@Override
	public HelpPage getHelpPage()
	{
		return HelpSecurityAudit.SETTINGS_POLICY;
	}

	/**
	 * On attach to fragment.
	 * @param fragment fragment to attach
	 */
	@Override
	public void onAttachToFragment(PageFragment fragment)
	{
		// The base class sets up the page first, so the custom header and help page set below
		// override its values.
		super.onAttachToFragment(fragment);

		if (m_customHeaderTextId != 0)
		{
			setHeader(m_customHeaderTextId);
		}

		setHelpPage(getHelpPage());
	}

	/**
	 * Restore state of instance.
	 * @param state state reader
	 */
	@Override
	public void onRestoreState(final StateReader<ControllerStateKey> state)
	{
		// Generic PARAM keys carry these flags; onSaveState and any code building params for this
		// page must use the same keys and types.
		m_isNavigationToDetailAllowed = state.readBoolean(ControllerStateKey.PARAM_1);
		m_isItemsStatusVisible = state.readBoolean(ControllerStateKey.PARAM_2);
		m_customHeaderTextId = state.readInt(ControllerStateKey.PARAM_3);
	}

	/**
	 * Save state of instance.
	 * @param state state writer
	 */
	@Override
	public void onSaveState(final StateWriter<ControllerStateKey> state)
	{
		state.writeBoolean(ControllerStateKey.PARAM_1, m_isNavigationToDetailAllowed);
		state.writeBoolean(ControllerStateKey.PARAM_2, m_isItemsStatusVisible);
		state.writeInt(ControllerStateKey.PARAM_3, m_customHeaderTextId);
	}

	/**
	 * Refresh display on menu item.
	 * @param uiFeature feature instance
	 */
	@Override
	public void refreshMenuItem(IAuditFeatureUI uiFeature)
	{
		MenuItemStatusSwitchFragment menuItem = getFragment().getMenuItemStatusSwich(uiFeature.getMenuId());
		// Unboxed in the checks below, so isActive must not return null.
		Boolean enabled = uiFeature.isActive();
		menuItem.setSwitchEnabled(enabled);
		// Rows are clickable only when navigation is allowed, matching the guard in
		// navigateToDetailPage.
		menuItem.setIsClickable(m_isNavigationToDetailAllowed);
		if (enabled) {
			// For an inactive feature the status text is not updated.
			menuItem.setStatusText(uiFeature.getMainPageStatusText());
		}
		// getItemStatus must name a MenuItemStatus constant exactly; otherwise valueOf throws
		// IllegalArgumentException.
		setStatus(menuItem, MenuItemFragment.MenuItemStatus.valueOf(uiFeature.getItemStatus()));
	}

	/**
	 * Navigate the user to detail page or device audit.
	 * @param quavaVikFeature audit feature
	 */
	@Override
	public void navigateToDetailPage(QuavaVikFeature quavaVikFeature)
	{
		// When navigation is not allowed, picks are ignored.
		if (m_isNavigationToDetailAllowed)
		{
			navigateToSubPage(QuavaVikDetailPageController.class, AuditDetailPageController.createParams(quavaVikFeature));
		}
	}
}
