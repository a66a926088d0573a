/*
 * Controls the antispam main page. It keeps the feature switch, the rules and history menu items
 * and a "block last caller" button in step with core events, and routes clicks to sub-pages.
 * Turning the feature off goes to the base class. Turning it on, or opening history without the
 * needed permissions, first sends a permission request. The request carries a client operation
 * code, 1 for activation and 2 for history, which returns in the finished response and picks the
 * follow-up. m_lastCommunication is set from the last-history result and read when the block
 * button is clicked.
 */
package com.quanorix.antispamgui.antispam.controllers;

import androidx.fragment.app.Fragment;

import com.quanorix.antispam.R;
import com.quanorix.antispamcore.common.CmdCode;
import com.quanorix.antispamcore.common.EventCode;
import com.quanorix.antispamcore.common.GuiEventCode;
import com.quanorix.antispamcore.common.HelpAntispam;
import com.quanorix.antispamcore.common.entities.AntispamHistoryItem;
import com.quanorix.antispamcore.common.entities.AntispamRule;
import com.quanorix.antispamcore.core.modules.ICallFilterUIApi;
import com.quanorix.antispamgui.antispam.entities.AntispamPermissions;
import com.quanorix.antispamgui.antispam.fragments.AntispamPageFragment;
import com.quanorix.commoncore.core.helpers.PermissionsHelper;
import com.quanorix.commoncore.core.providers.AnalyticsProvider;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.PermissionRegisterCmdCode;
import com.quanorix.commongui.gui.common.controllers.ActivablePageController;
import com.quanorix.commongui.gui.common.entities.PermissionRequest;
import com.quanorix.commongui.gui.common.entities.PermissionRequestData;
import com.quanorix.commongui.gui.common.entities.PermissionRequestFinishedResponse;
import com.quanorix.commongui.gui.common.fragments.ActivableMenuPageFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemStatusFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemStatusSwitchFragment;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsActions;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.utilities.StringUtils;

import java.util.List;

@AnalyticsName("Antispam")
public class AntispamPageController extends ActivablePageController implements MenuItemStatusSwitchFragment.OnMenuSwitchToggledListener {

	/**
	 * Created with the controller and returned by getFragment, so every UI update in this class
	 * targets this one instance.
	 */
	public AntispamPageFragment m_fragment = new AntispamPageFragment();

	// The last communication shown in the UI.
	public AntispamHistoryItem m_lastCommunication;


	/**
	 * Binds the page to the antispam active-changed event and the set-active command, both handed
	 * to the base class.
	 */
	public AntispamPageController() {
		super(EventCode.ANTISPAM_ACTIVE_CHANGED, CmdCode.ANTISPAM_SET_ACTIVE);
	}

	@Override
	public ActivableMenuPageFragment getFragment() {
		return m_fragment;
	}

	/**
	 * The field is stored even when the item is null, but the button is refreshed only for a
	 * non-null item. A null therefore leaves the old button text in place while clearing the
	 * field.
	 */
	public final void updateLastCommunicationUi(AntispamHistoryItem lastCommunication) {
		m_lastCommunication = lastCommunication;
		if (lastCommunication != null)
			m_fragment.updateBlockLastCallerButton(true, GuiResources.getString(R.string.antispam_block_last_caller), getLastCommunicationDescription(lastCommunication));
	}

	/**
	 * With name N and number 123 the result is "N 123"; with no name it is "123". With a name but
	 * no number it is the name, a space and the localized hidden-number text.
	 */
	public final String getLastCommunicationDescription(AntispamHistoryItem historyItem) {

		StringBuilder sb = new StringBuilder();
		if (!StringUtils.isNullOrEmpty(historyItem.getName())) {
			sb.append(historyItem.getName());
			sb.append(" ");
		}

		if (!StringUtils.isNullOrEmpty(historyItem.getNumber()))
			sb.append(historyItem.getNumber());
		else
			sb.append(GuiResources.getString(R.string.antispam_hidden_number));

		return sb.toString();
	}

	@Handler(declaredIn = GuiEventCode.class, key = "ANTISPAM_GET_HISTORY_LAST_RESULT")
	public void onAsyncGetHistoryLast(List<AntispamHistoryItem> historyItems) {
		// Only the first list item is used as the last communication. A null or empty list leaves
		// both the field and the button unchanged.
		if (historyItems != null && historyItems.size() > 0)
			updateLastCommunicationUi(historyItems.get(0));
	}

	@Handler(declaredIn = GuiEventCode.class, key = "ANTISPAM_NEW_BLOCKED_COUNT_CHANGED")
	public void onAsyncGetNewBlockedCount(Integer newBlockedCount) {
		// The boxed count is unboxed here, so the event must carry a non-null Integer.
		refreshHistoryMenuItem(newBlockedCount.intValue());
	}

	@Override
	public void onAttachToFragment(PageFragment fragment) {
		super.onAttachToFragment(fragment);

		setPageStatusEvent(GuiEventCode.ANTISPAM_PAGE_MAIN_STATUS_CHANGED);
		setHeader(R.string.menu_antispam);
		setHelpPage(HelpAntispam.MAIN_PAGE);

		// When the feature is already active, each attach sends the permission request again with
		// operation 1.
		if (isActive())
			requestPermissions();
	}

	@Override
	public void onFragmentClick(int id) {

		if (id == R.id.antispam_block_last_communication) {
			// A missing name becomes the localized unknown-caller text. The number is passed as
			// stored, so the editor opens a new user-owned rule prefilled for that caller.
			String caller = StringUtils.isNullOrEmpty(m_lastCommunication.getName())  ? GuiResources.getString(R.string.antispam_unknown) : m_lastCommunication.getName();

			navigateToSubPage(RuleEditPageController.class, RuleEditPageController.createNewRuleForPersonParams(
					caller, m_lastCommunication.getNumber(), AntispamRule.OwnerType.USER));
			getProvider(AnalyticsProvider.class).trackAction(AnalyticsActions.ANTISPAM_BLOCK_LAST_COMMUNICATION);
		} else if (id == R.id.antispam_rules) {
			navigateToSubPage(RuleListPageController.class);
		} else if (id == R.id.antispam_history) {
			// History opens directly only when the history permission check passes. Otherwise a
			// request with operation 2 is sent, and handleExternalActivityResult opens the page if
			// it succeeds.
			if (PermissionsHelper.checkPermissionsFromDescriptors(AntispamPermissions.getHistoryPermissionDescriptors())) {
				navigateToSubPage(HistoryMainPageController.class);
			} else {
				PermissionRequestData permissionRequestData = new PermissionRequestData(AntispamPermissions.PERMISSION_FEATURE, AntispamPermissions.getHistoryPermissionDescriptors());
				// 2 = open history page once permissions are granted
				permissionRequestData.setClientOperation(2);

				CommandHelper.send(com.quanorix.commongui.gui.common.CmdCode.REQUEST_PERMISSIONS, new PermissionRequest((Fragment) getPageFrameFragment(), permissionRequestData));
			}
		}
	}

	@Override
	public void onMenuSwitchToggled(MenuItemStatusSwitchFragment menuItemStatusSwitchFragment) {
		if (menuItemStatusSwitchFragment.getMenuId() == R.id.menu_feature) {
			// When getSwitchEnabled is false, the base handler runs. When it is true, the base is
			// skipped and permissions are requested, so toggleActiveSwitch runs only after a
			// successful operation 1 response.
			if (!menuItemStatusSwitchFragment.getSwitchEnabled()) {
				super.onMenuSwitchToggled(menuItemStatusSwitchFragment);
			} else {// Need to enable -> check permissions
				requestPermissions();
			}
		}
	}

	@Override
	public void onRefreshPage() {
		refreshRulesMenuItem();

		// The count is read from the last data delivered for that event, so the history item gets
		// a status without waiting for a new event.
		int nbNewBlockedItems = CommandHelper.getLastEventData(GuiEventCode.ANTISPAM_NEW_BLOCKED_COUNT_CHANGED);
		refreshHistoryMenuItem(nbNewBlockedItems);

		CommandHelper.send(CmdCode.ANTISPAM_GET_LAST_COMUNICATION);
	}

	public final void refreshHistoryMenuItem(int newBlockedItems) {
		final MenuItemStatusFragment menuStatus = m_fragment.getMenuItemStatus(R.id.antispam_history);
		// The count alone picks the status: 0 gives NORMAL and 3 gives ATTENTION_REQUIRED. The
		// same count also feeds the status text.
		menuStatus.setStatus(newBlockedItems > 0 ? MenuItemFragment.MenuItemStatus.ATTENTION_REQUIRED : MenuItemFragment.MenuItemStatus.NORMAL);
		menuStatus.setStatusText(GuiResources.getCountsString(R.string.antispam_no_blocked_comunication, R.string.antispam_blocked_comunication, newBlockedItems));
	}

	public final void refreshRulesMenuItem() {
		// User and admin rules are counted together; for example, 2 user rules and 1 admin rule
		// show as 3.
		int rulesCount = getModule(ICallFilterUIApi.class).getRulesCount(AntispamRule.OwnerType.USER) +
				getModule(ICallFilterUIApi.class).getRulesCount(AntispamRule.OwnerType.ADMIN);

		final MenuItemStatusFragment menuStatus = m_fragment.getMenuItemStatus(R.id.antispam_rules);
		menuStatus.setStatusText(GuiResources.getCountsString(R.string.antispam_no_rules, R.string.antispam_rules, rulesCount));
	}

	public final void requestPermissions() {
		// Starts from the permissions the register reports as missing for the antispam feature. It
		// then appends every antispam permission descriptor into that same returned list before
		// building the request.
		List curNotGrantedPermissionDescriptors = CommandHelper.send(PermissionRegisterCmdCode.PERMISSION_REGISTER_GET_MISSING_PERMISSIONS, AntispamPermissions.PERMISSION_FEATURE).getResult();
		curNotGrantedPermissionDescriptors.addAll(AntispamPermissions.getAntispamPermissionDescriptors());
		PermissionRequestData permissionRequestData = new PermissionRequestData(AntispamPermissions.PERMISSION_FEATURE, curNotGrantedPermissionDescriptors);
		// 1 = activate the feature once permissions are granted
		permissionRequestData.setClientOperation(1);

		CommandHelper.send(com.quanorix.commongui.gui.common.CmdCode.REQUEST_PERMISSIONS, new PermissionRequest((Fragment) getPageFrameFragment(), permissionRequestData));
	}

	@Handler(declaredIn = com.quanorix.commongui.gui.common.EventCode.class, key = "ON_REQUEST_PERMISSIONS_FINISHED")
	public void handleExternalActivityResult(PermissionRequestFinishedResponse response) {
		// For operation 1, success turns the switch on and failure navigates back. For operation
		// 2, success opens history and failure does nothing. Any other code is ignored.
		switch (response.getClientOperation()) {
			case 1:
				if (response.isSucceed())
					toggleActiveSwitch(response.isSucceed());
				else
					navigateBack();
				break;
			case 2:
				if (response.isSucceed()) {
					navigateToSubPage(HistoryMainPageController.class);
				}
				break;
		}
	}
}
