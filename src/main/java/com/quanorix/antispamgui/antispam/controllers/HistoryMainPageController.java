/*
 * Controls the antispam history page, which has two tabs: recent communications and blocked items.
 * Every tab change goes through setPageState, which sets the tab buttons, multi-select mode and
 * action bar, then sends a load command. Results arrive as events and are shown only if their tab
 * is still selected. The list selection decides which action buttons appear. These either delete
 * blocked entries or open the rule editor for a new rule or for an existing one, looked up by UUID
 * among user rules and then admin rules. The selected tab and last update time are kept across
 * state save and restore.
 */
package com.quanorix.antispamgui.antispam.controllers;

import com.quanorix.antispam.R;
import com.quanorix.antispamcore.common.CmdCode;
import com.quanorix.antispamcore.common.EventCode;
import com.quanorix.antispamcore.common.GuiEventCode;
import com.quanorix.antispamcore.common.HelpAntispam;
import com.quanorix.antispamcore.common.entities.AntispamHistoryItem;
import com.quanorix.antispamcore.common.entities.AntispamRule;
import com.quanorix.antispamcore.core.settings.SettingKey;
import com.quanorix.antispamgui.antispam.fragments.HistoryMainPageFragment;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.commongui.gui.common.controllers.CommonActionButtons;
import com.quanorix.commongui.gui.common.controllers.ListPageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.controls.listview.ListActionBarHandler;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.utilities.StringUtils;

import java.util.LinkedList;
import java.util.List;

@AnalyticsName("Antispam history")
public class HistoryMainPageController extends ListPageController<AntispamHistoryItem> implements ListActionBarHandler.ActionButtonsProvider {

	/**
	 * onAction compares these buttons' codes and sends all three to editRuleFromItem for the first
	 * selected item.
	 */
	public static final ActionButton ADD_RULE_BUTTON = ActionButtonFactory.createButton(R.drawable.menu_icon_action_block, R.string.common_add_rule);
	public static final ActionButton EDIT_RULE_BUTTON = ActionButtonFactory.createButton(R.drawable.menu_icon_edit, R.string.common_edit_rule);
	public static final ActionButton VIEW_RULE_BUTTON = ActionButtonFactory.createButton(R.drawable.menu_icon_edit, R.string.common_view_rule);


	/**
	 * ALL_ITEMS loads the recent history with multi-select off; BLOCKED_ITEMS loads the blocked
	 * log with multi-select on.
	 */
	public enum PageState {

		ALL_ITEMS, BLOCKED_ITEMS
	}

	// currently viewed tab
	public PageState m_state = PageState.BLOCKED_ITEMS;

	// time of last update
	public long m_lastUpdateTime = 0;

	// reference to inflated fragment
	public HistoryMainPageFragment m_fragment = new HistoryMainPageFragment();



	@Override
	public PageContentFragment getFragment() {
		return m_fragment;
	}


	/**
	 * update history UI with last loaded items
	 *
	 * @param state used to decide if we still need to update UI
	 */
	public final void setHistoryItems(PageState state, List<AntispamHistoryItem> items) {
		// A result for a tab that is no longer shown is dropped, so a late reply for the previous
		// tab cannot overwrite the current list.
		if(state==m_state){
			m_fragment.setItemsList(items);
		}
	}

	/**
	 * Update list fragment with new set of history items
	 *
	 * @param items loaded history items
	 */
	@Handler(declaredIn = GuiEventCode.class, key = "ANTISPAM_GET_HISTORY_RECENT_RESULT")
	public void onGetHistoryComplete(List<AntispamHistoryItem> items){
		setHistoryItems(PageState.ALL_ITEMS, items);
	}

	/**
	 * Update list fragment with new set of blocked items
	 * @param items loaded blocked items
	 */
	@Handler(declaredIn = GuiEventCode.class, key = "ANTISPAM_LOG_GET_ALL_RESULT")
	public void onLogGetAll(List<AntispamHistoryItem> items) {
		// Action buttons are rebuilt after a blocked-log result but not after a recent-history
		// result.
		setHistoryItems(PageState.BLOCKED_ITEMS, items);
		refreshActionButtons();
	}

	/**
	 * Reload list items with current tab
	 */
	@Handler(declaredIn = GuiEventCode.class, key = "ANTISPAM_LOGS_CHANGED")
	public void onLogDeleted() {
		// Any log change reloads only the tab currently shown.
		loadListItems();
	}


	@SuppressWarnings("unchecked")
	@Override
	public void onRestoreState(StateReader<ControllerStateKey> stateReader) {
		// If a non-zero m_lastUpdateTime is restored, onAttachToFragment skips reading the setting
		// and does not fire the visit event again.
		m_state = stateReader.readEnum(ControllerStateKey.SELECTED_TAB, PageState.class);
		// restore last update time
		m_lastUpdateTime = stateReader.readLong(ControllerStateKey.LAST_UPDATE_TIME);
		super.onRestoreState(stateReader);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSaveState(StateWriter<ControllerStateKey> stateWriter) {
		// Writes the same two keys that onRestoreState reads, before the base state.
		stateWriter.writeEnum(ControllerStateKey.SELECTED_TAB, m_state);
		// save current update status
		stateWriter.writeLong(ControllerStateKey.LAST_UPDATE_TIME, m_lastUpdateTime);
		super.onSaveState(stateWriter);
	}


	@Override
	public void onAttachToFragment(PageFragment fragment) {
		super.onAttachToFragment(fragment);

		setHeader(R.string.menu_history);
		setHelpPage(HelpAntispam.HISTORY);
		setListViewFragment(m_fragment.getListViewFragment());
		m_fragment.setOnFragmentClickListener(this);

		// Zero means this controller has no time yet. The stored log modification time is read,
		// and the visit event fired, only in that case.
		if(m_lastUpdateTime == 0) {
			// initialize last update time
			m_lastUpdateTime = SettingsHelper.get(SettingKey.ANTISPAM_LOG_LAST_MODIFICATION_TIME);
			CommandHelper.fireEvent(EventCode.USER_VISITED_ANTISPAM_HISTORY_PAGE);
		}

		m_fragment.setLastUpdateTime(m_lastUpdateTime);

		// force is true, so the tab is shown and loaded even though m_state already equals the
		// requested state.
		setPageState(m_state, true);
	}

	/*
	 * comes from fragment
	 */
	@Override
	public void onFragmentClick(int eventId) {
		// Tab clicks pass no force, so tapping the tab already selected does nothing. The base
		// handler still receives every click.
		if (eventId == R.id.all_items_button) {
			setPageState(PageState.ALL_ITEMS, false);
		}
		else if (eventId == R.id.blocked_items_button) {
			setPageState(PageState.BLOCKED_ITEMS, false);
		}
		super.onFragmentClick(eventId);
	}

	/**
	 * Example: from BLOCKED_ITEMS, setPageState(ALL_ITEMS, false) switches and loads.
	 * setPageState(BLOCKED_ITEMS, false) returns without doing anything.
	 */
	public final void setPageState(PageState state, boolean force) {

		// Do not update if the state is the same
		if (m_state != state || force) {
			m_state = state;

			switch (m_state) {
				case ALL_ITEMS:
					showAllItemsList();
					break;
				case BLOCKED_ITEMS:
					showBlockedItemsList();
					break;
			}
		}
	}

	public final void showAllItemsList() {
		m_fragment.unselectButtons();
		m_fragment.setAllItemsButtonSelected(true);

		// Multi-select is off on this tab, and getActionButtons offers bulk delete only for
		// BLOCKED_ITEMS.
		setMultiSelectMode(false);
		dismissActionBar();
		loadListItems();
	}

	public final void showBlockedItemsList() {
		m_fragment.unselectButtons();
		m_fragment.setBlockedItemsButtonSelected(true);

		setMultiSelectMode(true);
		dismissActionBar();
		loadListItems();
	}

	/**
	 * Only a command is sent here. The list changes later, when a result handler passes items to
	 * setHistoryItems.
	 */
	public final void loadListItems() {
		switch (m_state) {
			case ALL_ITEMS:
				invokeAllHistoryListUpdate();
				break;
			case BLOCKED_ITEMS:
				invokeBlockedHistoryListUpdate();
				break;
		}
	}

	public final void invokeAllHistoryListUpdate() {
		CommandHelper.send(CmdCode.ANTISPAM_GET_HISTORY_RECENT);
	}

	public final void invokeBlockedHistoryListUpdate() {
		CommandHelper.send(CmdCode.ANTISPAM_LOGS_GET_ALL);
	}

	public final void deleteBlockedItems(LinkedList<AntispamHistoryItem> items) {
		CommandHelper.send(CmdCode.ANTISPAM_LOGS_DELETE, items);
	}

	@Override
	public void onAction(int actionId) {
		if (actionId == CommonActionButtons.DELETE_BUTTON.getCode()) {
			// Sends the current selection to the delete command, then resets the action buttons.
			deleteBlockedItems(m_fragment.getListViewFragment().getSelectedItems());
			resetActionButtons();
		} else if (actionId == EDIT_RULE_BUTTON.getCode() || actionId == ADD_RULE_BUTTON.getCode() || actionId == VIEW_RULE_BUTTON.getCode()) {
			// Rule buttons act on the first selected item; editRuleFromItem decides between an
			// existing rule and a new one by its blocked state.
			AntispamHistoryItem selectedItem = m_fragment.getListViewFragment().getSelectedItems().get(0);
			editRuleFromItem(selectedItem);
		} else
			super.onAction(actionId);
	}


	@Override
	public List<ActionButton> getActionButtons(int numSelected) {
		List<ActionButton> actionButtons = null;

		if (numSelected == 1) {
			if (m_fragment.getListViewFragment().getSelectedItems().get(0).getBlockedState() == AntispamHistoryItem.BlockedState.BLOCKED) {
				AntispamHistoryItem selectedItem = m_fragment.getListViewFragment().getSelectedItems().get(0);

				// Each findRuleIndex call sends a rules command, so one blocked item can cause two
				// rule fetches on each rebuild.
				if (findRuleIndex(AntispamRule.OwnerType.USER, selectedItem.getRuleUUID()) != -1)
					actionButtons = ActionButtonFactory.appendButtons(actionButtons, EDIT_RULE_BUTTON);
				else if (findRuleIndex(AntispamRule.OwnerType.ADMIN, selectedItem.getRuleUUID()) != -1)
					actionButtons = ActionButtonFactory.appendButtons(actionButtons, isInAdminSession() ? EDIT_RULE_BUTTON : VIEW_RULE_BUTTON);

				actionButtons = ActionButtonFactory.appendButtons(actionButtons, CommonActionButtons.ADMIN_DELETE_BUTTON);
			} else {
				actionButtons = ActionButtonFactory.appendButtons(actionButtons, ADD_RULE_BUTTON);
			}
		} else if (numSelected > 1) {
			if (m_state == PageState.BLOCKED_ITEMS) {
				actionButtons = ActionButtonFactory.appendButtons(actionButtons, CommonActionButtons.ADMIN_DELETE_BUTTON);
			}
		}

		return actionButtons;
	}

	public final boolean isInAdminSession() {
		return CommandHelper.send(com.quanorix.commontools.common.CmdCode.IS_ADMIN_SESSION_ACTIVE).getResult();
	}

	/**
	 * A blocked item opens the rule that blocked it; any other item opens a new user rule
	 * prefilled with its name and number.
	 */
	public final void editRuleFromItem(AntispamHistoryItem item) {
		if (item.getBlockedState() == AntispamHistoryItem.BlockedState.BLOCKED)
			editExistingRule(item.getRuleUUID());
		else
			editNewRule(item.getName(), item.getNumber());
	}

	public final void editExistingRule(final String uuid) {
		// User rules are searched before admin rules. A UUID found in neither list leaves the page
		// where it is.
		final int ruleIndex = findRuleIndex(AntispamRule.OwnerType.USER, uuid);

		if (ruleIndex != -1) {
			navigateToSubPage(RuleEditPageController.class, RuleEditPageController.createParamsForRule(ruleIndex, AntispamRule.OwnerType.USER));
		} else {
			final int adminruleIndex = findRuleIndex(AntispamRule.OwnerType.ADMIN, uuid);

			if (adminruleIndex != -1)
				navigateToSubPage(RuleEditPageController.class, RuleEditPageController.createParamsForRule(adminruleIndex, AntispamRule.OwnerType.ADMIN));
		}

	}

	public final void editNewRule(final String name, final String number) {
		navigateToSubPage(RuleEditPageController.class, RuleEditPageController.createNewRuleForPersonParams(name, number, AntispamRule.OwnerType.USER));
	}

	@SuppressWarnings("unchecked")
	public final int findRuleIndex(AntispamRule.OwnerType type, String uuid) {
		int index = 0;
		if (!StringUtils.isNullOrEmpty(uuid)) {
			List<AntispamRule> rules = (List<AntispamRule>) CommandHelper.send(CmdCode.ANTISPAM_GET_RULES, type).getResult();
			for (AntispamRule r : rules) {
				if (uuid.equals(r.getUUID()))
					return index;

				++index;
			}
		}

		return -1;
	}
}
