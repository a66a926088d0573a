package com.quanorix.securityauditgui.gui.controllers;

import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.commongui.androidapi.GuiTools;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.ListPageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.securityauditcore.common.CmdCode;
import com.quanorix.securityauditgui.gui.common.entities.ApplicationPermissionsCategoryUI;
import com.quanorix.securityauditgui.gui.fragments.ApplicationAuditCategoryPageFragment;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Controller for application audit category page
 */
@AnalyticsName("Application Audit detail")
public class ApplicationAuditCategoryPageController extends ListPageController<InstalledApplication> implements ListPageController.OnItemPickedListener<InstalledApplication>
{
	/**
	 * Category value for this page; refreshPage ORs it into an app's unresolved-category mask, so
	 * it acts as one bit of that mask.
	 */
	public int m_category; //!< category with application filter

	public ApplicationAuditCategoryPageFragment m_fragment = new ApplicationAuditCategoryPageFragment(); //!< fragment

	public List<InstalledApplication> m_installedApplications; //!< list of all audit installed application

	/**
	 * Package names still unresolved in this category, restored from saved state. It stays null
	 * until a restore; refreshPage re-marks these apps and onItemPicked removes a package once it
	 * is opened.
	 */
	public Set<String> m_unresolvedApplications;

	public boolean m_showInfoStatus; //!< indicate if show information status

	/**
	 * Create controller state parameters
	 *
	 * @param category          filtered category to show
	 * @param showInfoStatus    set if show information status
	 * @return created controller state parameters
	 */
	public static StateWriter<ControllerStateKey> createControllerParams(final int category, final boolean showInfoStatus)
	{
		StateWriter<ControllerStateKey> result = new StateWriter<>();
		// store page permission category
		result.writeInt(ControllerStateKey.APPLICATION_AUDIT_CATEGORY, category);
		result.writeBoolean(ControllerStateKey.SHOW_INFO_STATUS, showInfoStatus);
		return result;
	}

	/**
	 * Invoke refresh of active device admin applications information
	 */
	public final void invokeDeviceAdminAppsRefresh()
	{
		// 256 is the active device admins category
		if (m_category == 256) {
			CommandHelper.fireEvent(EventCode.REFRESH_ACTIVE_DEVICE_ADMIN_APPS);
		}
	}

	/**
	 * Refresh item on installed application audit change event
	 *
	 * @param updatedApplications list of new applications
	 */
	@Handler(declaredIn = com.quanorix.securityauditcore.common.EventCode.class, key = "INSTALLED_APPLICATIONS_CHANGED")
	public void onApplicationInstalledChanged(final List<InstalledApplication> updatedApplications)
	{
		refreshPage();
	}

	/**
	 * Refresh item on installed application audit change event
	 *
	 * @param updatedApplications list of uninstalled applications
	 */
	@Handler(declaredIn = com.quanorix.securityauditcore.common.EventCode.class, key = "INSTALLED_APPLICATIONS_UNINSTALLED")
	public void onApplicationUninstalled(final List<InstalledApplication> updatedApplications)
	{
		refreshPage();
	}

	/**
	 * On view control fragment attached
	 *
	 * @param fragment view, which was attached
	 */
	@Override
	public void onAttachToFragment(final PageFragment fragment)
	{
		super.onAttachToFragment(fragment);

		// Runs on every attach and again in onForeground, but fires only for the device admin
		// category.
		invokeDeviceAdminAppsRefresh();

		m_fragment.setShowInfoStatuses(m_showInfoStatus);
		setListViewFragment(m_fragment.getItemsListFragment());
		setListActionBarEnabled(false);
		setOnItemPickedListener(this);
		
		// A category of 0 or less sets no header and loads no list here; the list then loads only
		// when an install or uninstall event calls refreshPage.
		if (m_category > 0)
		{
			m_fragment.setPermissionCategory(m_category);
			
			getPageFrameFragment().setHeader(ApplicationPermissionsCategoryUI.getEntityForCategory(m_category).getStringId());
			refreshPage();
		}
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
	 * On page navigate on another page
	 */
	@Override
	public void onNavigateFromPage()
	{
		// Tells the core this category has been viewed, before the base class handles leaving the
		// page.
		CommandHelper.send(CmdCode.RESOLVE_PERMISSION_CATEGORY, Integer.valueOf(m_category));
		super.onNavigateFromPage();
	}

	/**
	 * On restore saved state
	 *
	 * @param state reader from which state is restored
	 */
	@Override
	public void onRestoreState(final StateReader<ControllerStateKey> state)
	{
		m_category = state.readInt(ControllerStateKey.APPLICATION_AUDIT_CATEGORY);
		m_unresolvedApplications = new HashSet<>(state.readStringList(ControllerStateKey.APPLICATION_AUDIT_UNRESOLVED_ITEMS));
		m_showInfoStatus = state.readBoolean(ControllerStateKey.SHOW_INFO_STATUS);

		super.onRestoreState(state);
	}

	/**
	 * On state changed, store current values into writer
	 *
	 * @param state writer in which are written current values
	 */
	@Override
	public void onSaveState(final StateWriter<ControllerStateKey> state)
	{
		// The key is written only after a list has loaded, so restoring state without it depends
		// on readStringList's handling of an absent key. The names come from the loaded apps' own
		// flags, not from m_unresolvedApplications.
		if (m_installedApplications != null)
		{
			List<String> unresolvedApplications = new LinkedList<>();
			for (InstalledApplication app : m_installedApplications)
			{
				if (!app.isResolvedInPermissionCategories(m_category))
				{
					unresolvedApplications.add(app.getPackageName());
				}
			}
			state.writeStringList(ControllerStateKey.APPLICATION_AUDIT_UNRESOLVED_ITEMS, unresolvedApplications);
		}

		state.writeInt(ControllerStateKey.APPLICATION_AUDIT_CATEGORY, m_category);
		state.writeBoolean(ControllerStateKey.SHOW_INFO_STATUS, m_showInfoStatus);
		super.onSaveState(state);
	}

	/**
	 * Method which update/refresh page fragment content, or regular called to apply some changes.
	 */
	public void refreshPage()
	{
		// The result may be null; m_installedApplications then stays null, the page shows an empty
		// list, and onSaveState skips the unresolved list.
		m_installedApplications = (List<InstalledApplication>) CommandHelper.send(CmdCode.GET_AUDIT_APPS_BY_PERMISSION, Integer.valueOf(m_category)).getResult();

		if (m_installedApplications != null)
		{
			if (m_unresolvedApplications != null)
			{
				for (InstalledApplication app : m_installedApplications)
				{
					if (m_unresolvedApplications.contains(app.getPackageName()))
					{
						// Adds this category's bit and keeps the bits of other categories; e.g.
						// mask 2 with category 256 becomes 258.
						app.setUnresolvedPermissionsCategory(app.getUnresolvedPermissionsCategories() | m_category);
					}
				}
			}
			m_fragment.setItems(m_installedApplications);
		}
		else
		{
			m_fragment.setItems(Collections.<InstalledApplication>emptyList());
		}
	}

	/**
	 * Get fragment which is managed with this controller
	 *
	 * @return fragment which is managed
	 */
	@Override
	public PageContentFragment getFragment()
	{
		return m_fragment;
	}

	/**
	 * On item picked callback
	 *
	 * @param item which was picked
	 */
	@Override
	public void onItemPicked(InstalledApplication item)
	{
		// Opens the system info screen for the package and clears the list selection, even for
		// apps already resolved.
		GuiTools.showApplicationInfo(item.getPackageName());
		getListViewFragment().setAllSelection(false);

		// Only the first pick of an unresolved app marks it resolved, drops it from the restored
		// set, redraws its row and notifies the core.
		if (!item.hasResolvedPermissionCategories())
		{
			item.setResolvedPermissionCategories(true);

			if (m_unresolvedApplications != null)
			{
				m_unresolvedApplications.remove(item.getPackageName());
			}

			m_fragment.rebindItem(item);

			CommandHelper.send(CmdCode.RESOLVE_APPLICATION_PERMISSIONS, item.getPackageName());
		}
	}
}
