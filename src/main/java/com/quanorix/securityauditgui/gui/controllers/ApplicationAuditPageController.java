package com.quanorix.securityauditgui.gui.controllers;

import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.ListPageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commontools.common.HelpPage;
import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.securityaudit.R;
import com.quanorix.securityauditcore.common.AppPermissionCategoryInfo;
import com.quanorix.securityauditcore.common.CmdCode;
import com.quanorix.securityauditcore.common.GuiEventCode;
import com.quanorix.securityauditcore.common.HelpSecurityAudit;
import com.quanorix.securityauditgui.gui.fragments.ApplicationAuditPageFragment;

import java.util.List;

/**
 * Controller for application audit page
 */
@AnalyticsName("Application Audit")
public class ApplicationAuditPageController extends ListPageController<AppPermissionCategoryInfo> implements ListPageController.OnItemPickedListener<AppPermissionCategoryInfo>
{
	public ApplicationAuditPageFragment m_fragment = new ApplicationAuditPageFragment(); //!< fragment
	/**
	 * When true, the page status is INFORMATION while the core reports unresolved apps; it is also
	 * passed to each category subpage.
	 */
	public boolean m_showInfoStatus; //!< indicate if show information status for unresolved applications
	public int m_headerTextId = R.string.common_permission;	//!< header text id
	public HelpPage m_helpPage = HelpSecurityAudit.APPLICATION_AUDIT; //!< help page for this audit
	/**
	 * Create controller state parameters
	 * @param showInfoStatus set if show information status
	 * @param headerTextId header text resource id
	 * @param helpPage help page of the page
	 * @return created controller state parameters
	 */
	public static StateWriter<ControllerStateKey> createParams(final boolean showInfoStatus, final int headerTextId, final HelpPage helpPage)
	{
		final StateWriter<ControllerStateKey> result = new StateWriter<>();
		result.writeBoolean(ControllerStateKey.SHOW_INFO_STATUS, showInfoStatus);
		// Header id and help page use the generic PARAM_2 and PARAM_3 keys; onRestoreState and
		// onSaveState must use the same keys. helpPage must not be null because getPage() is
		// called on it.
		result.writeInt(ControllerStateKey.PARAM_2, headerTextId);
		result.writeString(ControllerStateKey.PARAM_3, helpPage.getPage());
		return result;
	}

	/**
	 * Invoke refresh of active device admin applications information
	 */
	public final void invokeDeviceAdminAppsRefresh()
	{
		// Unlike the category page, this fires on every attach and foreground, whatever the
		// category.
		CommandHelper.fireEvent(EventCode.REFRESH_ACTIVE_DEVICE_ADMIN_APPS);
	}

	/**
	 * Refresh item status on installed application audit change event
	 *
	 * @param updatedApplications list of new applications
	 */
	@Handler(declaredIn = com.quanorix.securityauditcore.common.EventCode.class, key = "INSTALLED_APPLICATIONS_CHANGED")
	public void onApplicationsChanged(final List<InstalledApplication> updatedApplications)
	{
		// Only changed applications are handled here; this page has no handler for the uninstall
		// event.
		refreshMenuItems();
	}

	/**
	 * On view control fragment attached
	 * @param fragment view, which was attached
	 */
	@Override
	public void onAttachToFragment(final PageFragment fragment)
	{
		super.onAttachToFragment(fragment);

		m_fragment.setShowInfoStatuses(m_showInfoStatus);
		setHelpPage(m_helpPage);
		setHeader(m_headerTextId);
		setListViewFragment(m_fragment.getListViewFragment());
		setListActionBarEnabled(false);
		setOnItemPickedListener(this);
		// Loads categories and page status on attach, before DEVICE_AUDIT_STATUS_CHANGED is fired.
		refreshMenuItems();

		CommandHelper.fireEvent(GuiEventCode.DEVICE_AUDIT_STATUS_CHANGED);

		invokeDeviceAdminAppsRefresh();
	}

	/**
	 * On page become visible
	 */
	@Override
	public void onForeground()
	{
		super.onForeground();
		invokeDeviceAdminAppsRefresh();
	}

	/**
	 * On restore saved state
	 *
	 * @param state reader from which state is restored
	 */
	@Override
	public void onRestoreState(final StateReader<ControllerStateKey> state)
	{
		m_showInfoStatus = state.readBoolean(ControllerStateKey.SHOW_INFO_STATUS);
		m_headerTextId = state.readInt(ControllerStateKey.PARAM_2);
		// The help page is rebuilt from its stored page name.
		m_helpPage = new HelpPage(state.readString(ControllerStateKey.PARAM_3));
	}

	/**
	 * On state changed, store current values into writer
	 *
	 * @param state writer in which are written current values
	 */
	@Override
	public void onSaveState(final StateWriter<ControllerStateKey> state)
	{
		state.writeBoolean(ControllerStateKey.SHOW_INFO_STATUS, m_showInfoStatus);
		state.writeInt(ControllerStateKey.PARAM_2, m_headerTextId);
		state.writeString(ControllerStateKey.PARAM_3, m_helpPage.getPage());
	}

	/**
	 * Refresh display menu list
	 */
	public final void refreshMenuItems()
	{
		// The result goes to the fragment unchecked, null included.
		final List<AppPermissionCategoryInfo> result = (List<AppPermissionCategoryInfo>) CommandHelper.send(CmdCode.GET_AUDIT_CATEGORIES_INFO).getResult();
		m_fragment.setItems(result);

		// Because of the short-circuit, the unresolved-apps command is sent only when info status
		// is shown. Its result is unboxed, so it must be a non-null Boolean.
		boolean isUnresolvedApps = m_showInfoStatus && CommandHelper.send(CmdCode.HAS_AUDIT_UNRESOLVED_APPLICATIONS).getResult().booleanValue();
		setPageStatus(isUnresolvedApps ? ItemStatus.INFORMATION : ItemStatus.UNDEFINED);
	}

	/**
	 * Get fragment which is managed with this controller
	 * @return fragment which is managed
	 */
	@Override
	public PageContentFragment getFragment()
	{
		return m_fragment;
	}

	/**
	 * On item picked callback
	 * @param item which was picked
	 */
	@Override
	public void onItemPicked(AppPermissionCategoryInfo item)
	{
		// The subpage gets the picked category and this page's info-status flag.
		navigateToSubPage(ApplicationAuditCategoryPageController.class, ApplicationAuditCategoryPageController.createControllerParams(item.getCategory(), m_showInfoStatus));
	}
}
