/*
 * Lists the user's out-of-compliance applications, sorted by name, and lets the user uninstall
 * them or add them as exceptions. The list is filled on attach, on every return to the foreground
 * and on each OUT_OF_COMPLIANCE_LIST_USER_APPS_CHANGED event. An empty list sends the user back to
 * the previous page. Uninstalling is queued: removeItems stores the packages in m_itemsToRemove
 * and starts one uninstall, and each later onForeground call starts the next, so packages are
 * handled one per return to this page.
 */
package com.quanorix.appcontrolgui.gui.controllers;

import com.quanorix.appcontrolcore.common.ApplicationCompliance;
import com.quanorix.appcontrolcore.common.CmdCode;
import com.quanorix.appcontrolcore.common.EventCode;
import com.quanorix.appcontrolgui.R;
import com.quanorix.appcontrolgui.common.GuiCmdCode;
import com.quanorix.appcontrolgui.gui.fragments.OutOfComplianceAppsFragment;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.commongui.gui.common.controllers.CommonActionButtons;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.controllers.GuiModule;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.controllers.ListPageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OutOfComplianceAppsController extends ListPageController<ApplicationCompliance> {
	public OutOfComplianceAppsFragment m_fragment = new OutOfComplianceAppsFragment();
	/**
	 * Queue of packages still to uninstall; its head is dropped once that uninstall has been
	 * requested. Null or empty means nothing is pending.
	 */
	public List<ApplicationCompliance> m_itemsToRemove;

	public static GuiModuleNavigationPath getNavigationPath() {
		return GuiModuleNavigationPath.create(GuiModule.GuiModuleId.APPLICATION_CONTROL, OutOfComplianceAppsController.class);
	}

	@Override
	public void onAction(int actionCode) {
		if (actionCode == CommonActionButtons.DELETE_BUTTON.getCode()) {
			List<ApplicationCompliance> itemsToRemove = getListViewFragment().getSelectedItems();
			removeItems(itemsToRemove);
		} else if (actionCode == AppControlActionButtons.ADD_EXCEPTION.getCode()) {
			List<ApplicationCompliance> itemsToAdd = getListViewFragment().getSelectedItems();
			// A null selection is skipped; otherwise one ADD_EXCEPTION_RULES command is sent per
			// selected package.
			if (itemsToAdd != null) {
				for (ApplicationCompliance item: itemsToAdd) {
					CommandHelper.send(GuiCmdCode.ADD_EXCEPTION_RULES, item.getPackageName());
				}
			}
		} else {
			super.onAction(actionCode);
		}
	}

	@Override
	public void onAttachToFragment(PageFragment pageFragment) {
		super.onAttachToFragment(pageFragment);
		setHeader(R.string.out_of_compliance);
		setPageStatus(ItemStatus.ATTENTION_REQUIRED);

		setListViewFragment(m_fragment.getListViewFragment());
		// Multi-select lets the delete and add-exception buttons act on several applications at
		// once.
		setMultiSelectMode(true);

		setOnItemPickedListener(new OnItemPickedListener<ApplicationCompliance>() {
			public void onItemPicked(final ApplicationCompliance item) {
				// Tapping an item opens its detail page, keyed by package name.
				navigateToSubPage(ComplianceDetailController.class, ComplianceDetailController.createParams(item.getPackageName()));
			}
		});

		showBottomBarButtons(null, CommonButtonBarButtons.BUTTON_REMOVE_ALL);
		setActionButtons(ActionButtonFactory.createButtons(CommonActionButtons.DELETE_BUTTON, AppControlActionButtons.ADD_EXCEPTION));

		// The initial fill goes through the same method as the change event, so sorting and the
		// empty-list check apply here too; an empty result navigates straight back.
		onOutOfComplianceStatusChange((List<ApplicationCompliance>)CommandHelper.send(CmdCode.GET_USER_OUT_OF_COMPLIANCE_APPLICATIONS).getResult());
	}

	@Override
	public void onForeground() {
		super.onForeground();
		onOutOfComplianceStatusChange((List<ApplicationCompliance>)CommandHelper.send(CmdCode.GET_USER_OUT_OF_COMPLIANCE_APPLICATIONS).getResult());
		// Runs after the list is refreshed and requests the next queued uninstall, if one is
		// pending.
		removeItem();
	}


	@Override
	public void onFragmentClick(int buttonCode) {
		super.onFragmentClick(buttonCode);
		if (buttonCode == CommonButtonBarButtons.BUTTON_REMOVE_ALL.getCode()) {
			List<ApplicationCompliance> itemsToRemove = getListViewFragment().getAllItems();
			removeItems(itemsToRemove);
		}
	}

	/**
	 * Registered for the named event in EventCode, and also called directly from
	 * onAttachToFragment and onForeground.
	 */
	@Handler(declaredIn = EventCode.class, key = "OUT_OF_COMPLIANCE_LIST_USER_APPS_CHANGED")
	public void onOutOfComplianceStatusChange(List<ApplicationCompliance> items) {
		// Sorts in place, so the caller's list is reordered before the fragment receives it.
		sortComplianceList(items);
		m_fragment.setComplianceListItems(items);
		refreshActionButtons();

		if (items.isEmpty()) {
			navigateBack(); // Go back to previous page
		}
	}

	public final void removeItem() {
		if (m_itemsToRemove != null && m_itemsToRemove.size() > 0) {
			ApplicationCompliance item = m_itemsToRemove.get(0);
			// Only the first queued package is handed to the package manager per call; the rest
			// wait for later calls from onForeground.
			AndroidApiServiceManager.get(PackageManager.class).uninstallApp(item.getPackageName());
			m_itemsToRemove.remove(0);
		}
	}

	public final void removeItems(List<ApplicationCompliance> itemsToRemove) {
		// Stores the given list itself, and removeItem then shrinks it from the head.
		m_itemsToRemove = itemsToRemove;
		removeItem();
	}

	public final void sortComplianceList(List<ApplicationCompliance> items) {
		Collections.sort(items, new Comparator<ApplicationCompliance>() {
			@Override
			public int compare(ApplicationCompliance lhs, ApplicationCompliance rhs) {
				return lhs.getApplicationName().compareTo(rhs.getApplicationName());
			};
		});
	}

	@Override
	public PageContentFragment getFragment() {
		return m_fragment;
	}
}
