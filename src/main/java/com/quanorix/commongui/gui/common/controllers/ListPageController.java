/*
 * Base controller for list pages whose action bar is managed by a ListActionBarHandler. The
 * handler is created in onAttachToFragment or onAttachToPage, with multi-select on. Setters that
 * need the handler log an error when called earlier, though the refresh, reset and
 * selection-button calls dereference it directly. Button lists set here are stored and then read
 * again through the ActionButtonsProvider callbacks on refresh. Selection changes from the list go
 * either to an item-picked listener or to the handler, which drives selection mode.
 */
package com.quanorix.commongui.gui.common.controllers;

import android.view.View;

import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.commongui.gui.controls.listview.ListActionBarHandler;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public abstract class ListPageController<T> extends PermissionsAwarePageController implements
		ListActionBarHandler.ActionButtonsProvider, IListViewFragment.OnSelectionChangedListener<T>,
		ContainerController.IContentController {

	public ListActionBarHandler<T> m_actionBarHandler;
	public List<ActionButton> m_fixedActionButtons = new ArrayList<>();
	public List<ActionButton> m_overflowActionButtons = new ArrayList<>();
	public List<ActionButton> m_listActionButtons = new ArrayList<>();
	public OnItemPickedListener<T> m_itemPickedListener;
	/**
	 * Switches the default edit and delete buttons to their admin variants; the setter does not
	 * refresh, so the change applies the next time buttons are built.
	 */
	public boolean m_listInAdminMode = false;

	public static interface OnItemPickedListener<T> {
		void onItemPicked(T item);
	}

	public void dismissActionBar() {
		getActionBarHandler().dismissActionBar();
	}

	public final ListActionBarHandler<T> getActionBarHandler() {
		return m_actionBarHandler;
	}

	@Override
	public List<ActionButton> getActionButtons(int position) {
		List<ActionButton> result = null;
		if (position == 0) {
			result = ActionButtonFactory.appendButtons(result, getFixedActionButtons());
		} else if (!m_listActionButtons.equals(CommonActionButtons.EMPTY_BUTTON_LIST)) {
			result = ActionButtonFactory.appendButtons(result, m_listActionButtons);
		} else {
			if (position == 1) {
				result = ActionButtonFactory.appendButtons(result, m_listInAdminMode
						? CommonActionButtons.ADMIN_EDIT_BUTTON
						: CommonActionButtons.EDIT_BUTTON);
			}
			if (position > 0) {
				result = ActionButtonFactory.appendButtons(result, m_listInAdminMode
						? CommonActionButtons.ADMIN_DELETE_BUTTON
						: CommonActionButtons.DELETE_BUTTON);
			}
		}
		return result;
	}

	@Override
	public List<ActionButton> getFixedActionButtons() {
		// Builds a fresh list on each call, with the help button first when a help page exists.
		List<ActionButton> buttons = new ArrayList<>();
		if (existHelpPage()) {
			buttons.add(CommonActionButtons.HELP_BUTTON);
		}

		buttons.addAll(m_fixedActionButtons);
		return buttons;
	}

	public IListViewFragment<T> getListViewFragment() {
		if (m_actionBarHandler != null) {
			return m_actionBarHandler.getListViewFragment();
		} else {
			Logger.error(getClass(), "setListViewFragment() actionBarHandler isn't initialized!");
		}
		return null;
	}

	@Override
	public List<ActionButton> getOverflowActionButtons() {
		return m_overflowActionButtons;
	}

	@Override
	public List<ActionButton> getSelectionFixedActionButtons() {
		List<ActionButton> buttons = new ArrayList<>();
		// Assumes the handler exists, so this needs an attach first.
		if (m_actionBarHandler.isMultiSelectMode()) {
			buttons.add(CommonActionButtons.SELECT_ALL_BUTTON);
		}
		return buttons;
	}

	public void handleSelectionChanged(T item, View view) {
		getActionBarHandler().onSelectionChanged(item, view);
	}

	@Override
	public void onAction(int actionId) {
		if (actionId == CommonActionButtons.SELECT_ALL_BUTTON.getCode()) {
			m_actionBarHandler.getListViewFragment().setAllSelection(true);
		} else if (getPageFrameFragment().getPageController() == this
				|| actionId == CommonActionButtons.DONE_BUTTON.getCode()) {
			dismissActionBar();
		}
		super.onAction(actionId);
	}

	@Override
	public void onAttachToFragment(PageFragment fragment) {
		super.onAttachToFragment(fragment);

		m_actionBarHandler = new ListActionBarHandler<>(getPageFrameFragment().getActionBar(), null, this);
		setMultiSelectMode(true);
	}

	@Override
	public void onAttachToPage(PageFragment page, ContainerController parentPage) {
		// Sets the page frame directly rather than through the base attach, then builds the
		// handler and registers this controller for events.
		setPageFrameFragment(page);

		m_actionBarHandler = new ListActionBarHandler<>(getPageFrameFragment().getActionBar(), null, this);
		setMultiSelectMode(true);

		CommandHelper.registerEventHandler(this);
	}

	@Override
	public void onSelectionChanged(T item, View view) {
		if (view.isSelected()) {
			// A picked item bypasses the handler, so the action bar does not react to it.
			if (m_itemPickedListener != null
					&& (!getActionBarHandler().isListActionBarEnabled() || (!getPageFrameFragment().getActionBar()
							.isSelectionMode()) && getActionBarHandler().getListViewFragment().getSelectedItemsCount() == 1)) {
				// action bar is not used, or it is not in selection mode and exactly one item is selected
				m_itemPickedListener.onItemPicked(item);
			} else {
				handleSelectionChanged(item, view);
			}
		} else {
			// A deselection reaches the handler only while the list bar is enabled and in
			// selection mode.
			if (getActionBarHandler().isListActionBarEnabled() == true
					&& getPageFrameFragment().getActionBar().isSelectionMode() == true) {
				handleSelectionChanged(item, view);
			}
		}
	}

	public void refreshActionButtons() {
		m_actionBarHandler.refreshActionButtons();
	}

	public void resetActionButtons() {
		m_actionBarHandler.resetActionButtons();
	}

	public void setActionButtons(List<ActionButton> actionButtons) {
		// Replacing the list triggers an immediate refresh, which requires the handler to exist.
		m_listActionButtons = actionButtons;
		refreshActionButtons();
	}

	public void setFixedActionButtons(List<ActionButton> fixedActionButtons) {
		m_fixedActionButtons = fixedActionButtons;
		refreshActionButtons();
	}

	public void setListActionBarEnabled(boolean enabled) {
		if (m_actionBarHandler != null) {
			m_actionBarHandler.setListActionBarEnabled(enabled);
		} else {
			Logger.error(ListPageController.class, "setListActionBarEnabled() actionBarHandler isn't initialized!");
		}
	}

	public void setListInAdminMode(boolean listInAdminMode) {
		m_listInAdminMode = listInAdminMode;
	}

	public void setListViewFragment(IListViewFragment<T> listViewFragment) {
		if (m_actionBarHandler != null) {
			m_actionBarHandler.setListView(listViewFragment);
		} else {
			Logger.error(getClass(), "setListViewFragment() actionBarHandler isn't initialized!");
		}
	}

	public void setMultiSelectMode(boolean multiSelect) {
		if (m_actionBarHandler != null) {
			m_actionBarHandler.setMultiSelectMode(multiSelect);
		} else {
			Logger.error(getClass(), "setMultiSelectMode() actionBarHandler isn't initialized!");
		}
	}

	public void setOnItemPickedListener(OnItemPickedListener<T> listener) {
		m_itemPickedListener = listener;
		// Registers this controller on the list view only for a non-null listener; clearing the
		// listener leaves any earlier registration in place.
		if (m_itemPickedListener != null) {
			if (m_actionBarHandler != null) {
				m_actionBarHandler.getListViewFragment().setOnSelectionChangedListener(this);
			} else {
				Logger.error(getClass(), "setOnItemPickedListener() actionBarHandler isn't initialized!");
			}
		}
	}
}
