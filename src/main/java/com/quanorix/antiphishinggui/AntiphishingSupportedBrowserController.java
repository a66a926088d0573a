/*
 * List page for one protected browser that shows and deletes that browser's antiphishing history
 * items. Its parameters are the browser name, package name and checked-pages count, stored under
 * PARAM_1 to PARAM_3, read back by onRestoreState and written again by onSaveState. On attach it
 * sets the header, hands the fragment's list view to the base controller, passes the checked-pages
 * count to the fragment and adds a Delete action button. It then sends
 * ANTIPHISHING_HISTORY_GET_ALL_BY_BROWSER with the package name. The handler for
 * ANTIPHISHING_ON_HISTORY_FOR_BROWSER_LOADED fills the list with the returned items.
 */
package com.quanorix.antiphishinggui;

import com.quanorix.antiphishingcore.common.CmdCode;
import com.quanorix.antiphishingcore.common.GuiEventCode;
import com.quanorix.antiphishingcore.common.entities.AntiphishingBrowserEntity;
import com.quanorix.antiphishingcore.core.logs.AntiphishingHistoryItem;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.commongui.gui.common.controllers.CommonActionButtons;
import com.quanorix.commongui.gui.common.controllers.ListPageController;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.utilities.StringUtils;

import java.util.LinkedList;
import java.util.List;

public class AntiphishingSupportedBrowserController extends ListPageController<AntiphishingHistoryItem> {

	public final AntiphishingSupportedBrowserFragment m_fragment = new AntiphishingSupportedBrowserFragment();

	public String m_browserName;

	public String m_packageName;

	public int m_checkedPagesCount;

	/**
	 * Builds the parameters from an entity's app name, package name and checked-pages count.
	 */
	public static StateWriter<ControllerStateKey> createControllerParams(AntiphishingBrowserEntity antiphishingBrowserEntity) {
		return createControllerParams(antiphishingBrowserEntity.getAppName(), antiphishingBrowserEntity.getPackageName(), antiphishingBrowserEntity.getCheckedPagesCount());
	}

	public static StateWriter<ControllerStateKey> createControllerParams(String browserName, String packageName, int checkedPagesCount) {
		StateWriter<ControllerStateKey> state = new StateWriter<ControllerStateKey>();

		state.writeString(ControllerStateKey.PARAM_1, browserName);
		state.writeString(ControllerStateKey.PARAM_2, packageName);
		state.writeInt(ControllerStateKey.PARAM_3, checkedPagesCount);

		return state;
	}

	@Override
	public AntiphishingSupportedBrowserFragment getFragment() {
		return m_fragment;
	}

	@Override
	public void onAction(int actionCode) {

		// Only the Delete button is handled here; every other action code goes to the base list
		// controller.
		if (CommonActionButtons.DELETE_BUTTON.getCode() == actionCode) {

			LinkedList<AntiphishingHistoryItem> itemsForDeletion = m_fragment.getListViewFragment().getSelectedItems();
			// The selected items are sent as one delete command first. The same list is then
			// walked to remove each row from the visible list, and the page state is refreshed
			// afterwards.
			CommandHelper.send(CmdCode.ANTIPHISHING_HISTORY_DELETE_ITEMS, itemsForDeletion);

			for (AntiphishingHistoryItem antiphishingHistoryItem : itemsForDeletion) {
				m_fragment.getListViewFragment().removeItem(antiphishingHistoryItem);
			}

			m_fragment.refreshPageState();
			dismissActionBar();
		} else {
			super.onAction(actionCode);
		}
	}

	@Handler(declaredIn = GuiEventCode.class, key = "ANTIPHISHING_ON_HISTORY_FOR_BROWSER_LOADED")
	public void onAntiphishingHistoryResult(List<AntiphishingHistoryItem> result) {
		m_fragment.setItems(result);
	}

	@Override
	public void onAttachToFragment(PageFragment pageFragment) {
		super.onAttachToFragment(pageFragment);

		// Set content of the fragment page
		if (!StringUtils.isNullOrEmpty(m_browserName)) {
			setHeader(m_browserName);
		}
		// Set page status
		setPageStatus(ItemStatus.NORMAL);
		setListViewFragment(m_fragment.getListViewFragment());

		m_fragment.setCheckedPagesCount(m_checkedPagesCount);
		// Registers this controller for selection changes in the list view.
		m_fragment.getListViewFragment().setOnSelectionChangedListener(this);
		setActionButtons(ActionButtonFactory.createButtons(CommonActionButtons.DELETE_BUTTON));

		// The package name, not the display name, identifies whose history is requested.
		CommandHelper.send(CmdCode.ANTIPHISHING_HISTORY_GET_ALL_BY_BROWSER, m_packageName);
	}

	@Override
	public void onRestoreState(StateReader<ControllerStateKey> state) {
		super.onRestoreState(state);

		m_browserName = state.readString(ControllerStateKey.PARAM_1);
		m_packageName = state.readString(ControllerStateKey.PARAM_2);
		m_checkedPagesCount = state.readInt(ControllerStateKey.PARAM_3);
	}

	@Override
	public void onSaveState(StateWriter<ControllerStateKey> state) {
		super.onSaveState(state);

		state.writeString(ControllerStateKey.PARAM_1, m_browserName);
		state.writeString(ControllerStateKey.PARAM_2, m_packageName);
		state.writeInt(ControllerStateKey.PARAM_3, m_checkedPagesCount);
	}
}
