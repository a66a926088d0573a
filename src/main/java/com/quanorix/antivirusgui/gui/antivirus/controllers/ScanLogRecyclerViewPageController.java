/*
 * Lists stored scan logs and lets the user open, select or delete them. On attach it requests all
 * logs by command; they arrive asynchronously through the SCAN_LOG_ALL event into setLogs, which
 * fills the fragment. A RecyclerViewActionBarHandler created on attach takes this controller as
 * the provider of fixed, selection, list and overflow buttons. Picking an item with nothing
 * selected opens the detail page, and deleting removes the selected logs from the view and sends
 * them to the core.
 */
package com.quanorix.antivirusgui.gui.antivirus.controllers;

import com.quanorix.antiviruscore.common.CmdCode;
import com.quanorix.antiviruscore.common.GuiEventCode;
import com.quanorix.antiviruscore.common.HelpAntivirus;
import com.quanorix.antiviruscore.core.logs.items.ScanLogItem;
import com.quanorix.antivirusgui.R;
import com.quanorix.antivirusgui.gui.antivirus.fragments.ScanLogRecyclerViewPageFragment;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.commongui.gui.common.controllers.CommonActionButtons;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.controls.recyclerview.BaseRecyclerViewAdapter;
import com.quanorix.commongui.gui.controls.recyclerview.RecyclerViewActionBarHandler;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;

import java.util.ArrayList;
import java.util.List;

@AnalyticsName("Antivirus scan log list")
public class ScanLogRecyclerViewPageController extends PageController implements
		BaseRecyclerViewAdapter.IOnItemPickedListener<ScanLogItem>, RecyclerViewActionBarHandler.ActionButtonsProvider {

	public ScanLogRecyclerViewPageFragment m_fragment;
	/**
	 * Chooses admin or plain edit/delete buttons in getActionButtons; starts false.
	 */
	public boolean m_listInAdminMode;
	public RecyclerViewActionBarHandler<ScanLogItem> m_actionBarHandler;
	public List<ActionButton> m_overflowActionButtons;
	/**
	 * Buttons for a non-empty selection; when equal to the empty button list, getActionButtons
	 * builds buttons from the selection count instead.
	 */
	public List<ActionButton> m_listActionButtons;

	public ScanLogRecyclerViewPageController() {
		m_fragment = new ScanLogRecyclerViewPageFragment();
		m_listInAdminMode = false;
		m_overflowActionButtons = new ArrayList<>();
		m_listActionButtons = new ArrayList<>();
	}

	@Override
	public PageContentFragment getFragment() {
		return m_fragment;
	}

	@Override
	public void onAttachToFragment(PageFragment fragment) {
		super.onAttachToFragment(fragment);

		setHelpPage(HelpAntivirus.SCAN_LOGS);

		setHeader(R.string.antivirus_scan_logs);

		// The handler must exist before setActionButtons below, which refreshes through it.
		m_actionBarHandler = new RecyclerViewActionBarHandler<>(getPageFrameFragment().getActionBar(), m_fragment, this);

		setOnItemPickedListener(this);

		// Makes admin delete the list button, so any selection offers it.
		setActionButtons(ActionButtonFactory.createButtons(CommonActionButtons.ADMIN_DELETE_BUTTON));

		// Only requests the logs; they arrive later through setLogs.
		com.quanorix.framework.commands.CommandHelper.send(CmdCode.SCAN_LOGS_GET_ALL);
	}

	@Override
	public void onAction(int actionButtonCode) {
		if (actionButtonCode == CommonActionButtons.DELETE_BUTTON.getCode()) {
			onDeleteItems();
		} else if (actionButtonCode == CommonActionButtons.SELECT_ALL_BUTTON.getCode()) {
			m_fragment.setAllSelection(true);
		} else if (getPageFrameFragment().getPageController() == this
				&& actionButtonCode == CommonActionButtons.DONE_BUTTON.getCode()) {
			m_actionBarHandler.dismissActionBar();
		} else {
			super.onAction(actionButtonCode);
		}
	}

	public final void onDeleteItems() {
		// The selection is captured first, then removed from the view, sent for deletion, and the
		// action buttons reset.
		List<ScanLogItem> selectedItems = m_fragment.getSelectedItems();
		m_fragment.removeItems(selectedItems);
		com.quanorix.framework.commands.CommandHelper.send(CmdCode.SCAN_LOGS_DELETE, selectedItems);
		m_actionBarHandler.resetActionButtons();
	}

	public final void refreshActionButtons() {
		m_actionBarHandler.refreshActionButtons();
	}

	public final void setActionButtons(List<ActionButton> actionButtons) {
		m_listActionButtons = actionButtons;
		refreshActionButtons();
	}

	public void setOnItemPickedListener(BaseRecyclerViewAdapter.IOnItemPickedListener listener) {
		m_fragment.setOnItemPickedListener(listener);
	}

	@Override
	public void onItemPicked(ScanLogItem item) {
		// Opens the detail page only when nothing is selected, so picking during a selection does
		// not navigate.
		if (m_fragment.getSelectedItemsCount() == 0) {
			navigateToSubPage(ScanLogDetailPageController.class, ScanLogDetailPageController.createParams(item));
		}
	}

	@Handler(declaredIn = GuiEventCode.class, key = "SCAN_LOG_ALL")
	public void setLogs(List<ScanLogItem> items) {
		m_fragment.setItems(items);
	}

	@Override
	public List<ActionButton> getActionButtons(int numItemsSelected) {
		// No selection shows only fixed buttons. With a selection, a non-empty m_listActionButtons
		// wins; otherwise one selected gives edit plus delete, and three give delete alone.
		if (numItemsSelected == 0) {
			return ActionButtonFactory.appendButtons(null, getFixedActionButtons());
		}
		if (!m_listActionButtons.equals(CommonActionButtons.EMPTY_BUTTON_LIST)) {
			return ActionButtonFactory.appendButtons(null, m_listActionButtons);
		}
		List<ActionButton> actionButtons = null;
		if (numItemsSelected == 1) {
			actionButtons = ActionButtonFactory.appendButtons(actionButtons,
					m_listInAdminMode ? CommonActionButtons.ADMIN_EDIT_BUTTON : CommonActionButtons.EDIT_BUTTON);
		}
		if (numItemsSelected > 0) {
			actionButtons = ActionButtonFactory.appendButtons(actionButtons,
					m_listInAdminMode ? CommonActionButtons.ADMIN_DELETE_BUTTON : CommonActionButtons.DELETE_BUTTON);
		}
		return actionButtons;
	}

	@Override
	public List<ActionButton> getSelectionFixedActionButtons() {
		// Select All is the only fixed button while selecting; onAction selects every item with
		// it.
		List<ActionButton> result = new ArrayList<>();
		result.add(CommonActionButtons.SELECT_ALL_BUTTON);
		return result;
	}

	@Override
	public List<ActionButton> getFixedActionButtons() {
		List<ActionButton> result = new ArrayList<>();
		// Help appears only when a help page exists, which onAttachToFragment sets.
		if (existHelpPage()) {
			result.add(CommonActionButtons.HELP_BUTTON);
		}
		return result;
	}

	@Override
	public List<ActionButton> getOverflowActionButtons() {
		return m_overflowActionButtons;
	}

}
