/*
 * Lists the applications returned by GET_IN_COMPLIANCE_APPS_LIST in a multi-select list sorted by
 * application name. The selection decides which list action button is offered. onAction then
 * either removes the exception rules of the selected apps or adds a package-name rule for each
 * selected app that has no exception. Picking a single item opens ComplianceDetailController for
 * its package. The list is reloaded on attach, on the compliance-change event and on return to the
 * foreground.
 */
package com.quanorix.appcontrolgui.gui.controllers;

import com.quanorix.appcontrolcore.common.ApplicationCompliance;
import com.quanorix.appcontrolcore.common.CmdCode;
import com.quanorix.appcontrolcore.common.EventCode;
import com.quanorix.appcontrolcore.common.HelpAppControl;
import com.quanorix.appcontrolcore.common.rule.AppControlRuleBase;
import com.quanorix.appcontrolcore.common.rule.NameRule;
import com.quanorix.appcontrolgui.R;
import com.quanorix.appcontrolgui.common.GuiCmdCode;
import com.quanorix.appcontrolgui.common.entities.EditRuleData;
import com.quanorix.appcontrolgui.gui.fragments.InstalledApplicationsListFragment;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.ListPageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * Zoznam aplikacii, ktore su povolene blokovacim blacklistom
 */
public class InstalledApplicationsListController extends ListPageController<ApplicationCompliance> {

	public InstalledApplicationsListFragment m_fragment = new InstalledApplicationsListFragment();

	@Override
	public List<ActionButton> getActionButtons(int checkedCount) {
		// Each selected item clears the list before adding its button, so only the last item from
		// getSelectedItems decides. An exception gives REMOVE_EXCEPTION, otherwise BLOCK_BUTTON.
		// If an app with an exception is followed by one without, only BLOCK_BUTTON is offered. No
		// selection gives an empty list; checkedCount is not used.
		List<ActionButton> listActionButtons = new ArrayList<ActionButton>();

		for (ApplicationCompliance c : getListViewFragment().getSelectedItems()) {
			if (c.hasException()) {
				listActionButtons.clear();
				listActionButtons.add(AppControlActionButtons.REMOVE_EXCEPTION);
			} else {
				listActionButtons.clear();
				listActionButtons.add(AppControlActionButtons.BLOCK_BUTTON);
			}
		}
		return listActionButtons;
	}

	public final void loadAllowedApplications() {
		// The result must be a non-null, modifiable list, since it is sorted in place before it is
		// shown.
		List<ApplicationCompliance> list = (List<ApplicationCompliance>) CommandHelper.send(CmdCode.GET_IN_COMPLIANCE_APPS_LIST).getResult();
		sortComplianceList(list);
		m_fragment.setInstalledAppsListItems(list);
		refreshActionButtons();
	}

	@Override
	public void onAction(int code) {
		if (code == AppControlActionButtons.REMOVE_EXCEPTION.getCode()) {
			removeExceptions(getListViewFragment().getSelectedItems());
		} else if (code == AppControlActionButtons.BLOCK_BUTTON.getCode()) {
			List<ApplicationCompliance> selectedApps = getListViewFragment().getSelectedItems();
			// One ADD_NAME_RULES command is sent for each selected app without an exception; apps
			// with an exception are skipped.
			for (ApplicationCompliance c : selectedApps) {
				if (!c.hasException()) {
					EditRuleData data = new EditRuleData(NameRule.Type.PACKAGE_NAME, c.getPackageName());
					CommandHelper.send(GuiCmdCode.ADD_NAME_RULES, data);
				}
			}
		} else {
			super.onAction(code);
		}
	}

	@Override
	public void onAttachToFragment(PageFragment fragment) {
		super.onAttachToFragment(fragment);

		setHeader(R.string.app_control_installed_apps);
		setHelpPage(HelpAppControl.INSTALLED_APPS);

		setListViewFragment(m_fragment.getListViewFragment());
		setMultiSelectMode(true);
		setOnItemPickedListener(new OnItemPickedListener<ApplicationCompliance>() {

			@Override
			public void onItemPicked(ApplicationCompliance item) {
				navigateToSubPage(ComplianceDetailController.class, ComplianceDetailController.createParams(item.getPackageName()));
			}
		});

		loadAllowedApplications();
	}

	@Override
	public void onForeground() {
		super.onForeground();

		List<ApplicationCompliance> list = (List<ApplicationCompliance>) CommandHelper
				.getLastEventData(EventCode.OUT_OF_COMPLIANCE_LIST_USER_APPS_CHANGED);
		onOutOfComplianceStatusChange(list);
	}

	@Handler(declaredIn = EventCode.class, key = "OUT_OF_COMPLIANCE_LIST_USER_APPS_CHANGED")
	public void onOutOfComplianceStatusChange(List<ApplicationCompliance> list) {
		loadAllowedApplications();
	}

	public final void removeExceptions(List<ApplicationCompliance> items) {
		// Rules from all given items are merged into one list and sent in a single command. Items
		// whose whitelisting list is null add nothing, and the command is sent even when the
		// merged list is empty.
		List<AppControlRuleBase> rulesToRemove = new LinkedList<AppControlRuleBase>();
		for (ApplicationCompliance c : items) {
			List<AppControlRuleBase> rules = c.getWhiteListedBy();
			if (rules != null) {
				rulesToRemove.addAll(rules);
			}
		}

		CommandHelper.send(GuiCmdCode.REMOVE_EXCEPTION_RULES, rulesToRemove);
	}

	public final void sortComplianceList(List<ApplicationCompliance> list) {
		Collections.sort(list, new Comparator<ApplicationCompliance>() {
			@Override
			public int compare(ApplicationCompliance appCompliance1, ApplicationCompliance appCompliance2) {
				// String.compareTo is case-sensitive by character code, so "Zoo" sorts before
				// "apple"; application names must not be null.
				return appCompliance1.getApplicationName().compareTo(appCompliance2.getApplicationName());
			}
		});
	}

	@Override
	public PageContentFragment getFragment() {
		return m_fragment;
	}
}
