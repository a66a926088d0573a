package com.quanorix.commongui.gui.controls.listview;

import android.view.View;

import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.commongui.gui.common.fragments.ActionBarController;
import com.quanorix.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the ActionBar for given IListView - shows correct buttons according to the items selection status. Contains
 * support for distinguishing between single and multi selection on given ListView fragment.
 *
 * @param <T> the type T represents the list item type.
 */
public class ListActionBarHandler<T> implements IListViewFragment.OnItemLongPressListener<T>,
		IListViewFragment.OnSelectionChangedListener<T>
{
	/**
	 * The interface ActionButtonsProvider provides the buttons to be displayed for given list items selection status.
	 */
	public interface ActionButtonsProvider
	{
		/**
		 * Gets action buttons for given selected items count, the buttons are used only as "bottom" action buttons, for
		 * displaying fixed action buttons @see getFixedActionButtons() method.
		 *
		 * @param selectedCount the selected count
		 * @return the action buttons
		 */
		List<ActionButton> getActionButtons(int selectedCount);

		/**
		 * Gets fixed action buttons. The buttons should be displayed outside bottom action bar. The fixed action
		 * buttons are always visible either in standard or selecting  items mode.
		 *
		 * @return the fixed action buttons
		 */
		List<ActionButton> getFixedActionButtons();

		/**
		 * Gets selection fixed action buttons that should be displayed at the top layout (selection label layout)
		 *
		 * @return the selection fixed action buttons
		 */
		List<ActionButton> getSelectionFixedActionButtons();

		/**
		 * Gets the overflow action buttons. If this method returns null no overflow menu is enabled.
		 *
		 * @return the overflow action buttons
		 */
		List<ActionButton> getOverflowActionButtons();
	}

	/**
	 * The m action bar.
	 */
	public ActionBarController m_actionBar;
	/**
	 * List view
	 */
	public IListViewFragment<T> m_listView;
	/**
	 * The m action buttons provider.
	 */
	public ActionButtonsProvider m_actionButtonsProvider;
	/**
	 * The m single item action buttons.
	 */
	public List<ActionButton> m_singleItemActionButtons;
	/**
	 * The m custom action buttons enabled flag.
	 */
	public boolean m_listActionBarEnabled = true;
	/**
	 * The m multi select mode.
	 */
	public boolean m_multiSelectMode;

	/**
	 * A new ListActionBarHandler instance that doesn't support multi-selection mode.
	 *
	 * @param actionBar            the action bar
	 * @param listView             the list view
	 * @param actionButtonProvider the action button provider
	 */
	public ListActionBarHandler(ActionBarController actionBar, IListViewFragment<T> listView,
			ActionButtonsProvider actionButtonProvider)
	{
		this(actionBar, listView, actionButtonProvider, false);
	}

	/**
	 * A new ListActionBarHandler instance that supports multi-selection mode.
	 *
	 * @param actionBar            the action bar
	 * @param listView             the list view
	 * @param actionButtonProvider the action button provider
	 * @param multiSelectMode      the multi select mode
	 */
	public ListActionBarHandler(ActionBarController actionBar, IListViewFragment<T> listView,
			ActionButtonsProvider actionButtonProvider, boolean multiSelectMode)
	{
		// The empty single-item list means the provider alone decides the buttons in
		// onItemLongPress and onSelectionChanged.
		this(actionBar, listView, (List<ActionButton>)new ArrayList<ActionButton>(), multiSelectMode);
		// The provider is assigned after delegating, so it is still null while setListView runs in
		// the other constructor.
		m_actionButtonsProvider = actionButtonProvider;
	}

	/**
	 * A new ListActionBarHandler instance that supports action buttons only for single selection state.
	 *
	 * @param actionBar           the action bar
	 * @param listView            the list view
	 * @param singleItemBarButton the single item bar button
	 * @param multiSelectMode     the multi select mode
	 */
	public ListActionBarHandler(ActionBarController actionBar, IListViewFragment<T> listView,
			List<ActionButton> singleItemBarButton, boolean multiSelectMode)
	{
		// A null list is replaced by an empty one so later isEmpty() calls need no null check.
		if (singleItemBarButton == null)
		{
			Logger.error(ListActionBarHandler.class, "Constructor - argument cannot be null");
			singleItemBarButton = new ArrayList<ActionButton>();
		}
		m_actionBar = actionBar;
		// m_listActionBarEnabled defaults to true, so this registers both listeners. A null list
		// view leaves m_listView null.
		setListView(listView);
		m_singleItemActionButtons = singleItemBarButton;
		m_multiSelectMode = multiSelectMode;
	}

	/**
	 * Dismiss action bar - sets the bar to the standard mode and sets all the items unselected.
	 */
	public void dismissActionBar()
	{
		// The selection is cleared before the refresh, so the buttons are rebuilt for a count of
		// zero.
		m_listView.setMultiSelect(false);
		m_listView.setAllSelection(false);
		m_actionBar.setMode(ActionBarController.Mode.STANDARD);
		m_actionBar.setBottomButtonsVisible(false);
		refreshActionButtons();
	}

	/**
	 * Gets list view fragment that is related to this instance.
	 *
	 * @return the list view fragment
	 */
	public IListViewFragment<T> getListViewFragment()
	{
		return m_listView;
	}

	/**
	 * Is custom action buttons enabled boolean.
	 *
	 * @return true if the ListActionBarHandler is enabled
	 */
	public boolean isListActionBarEnabled()
	{
		return m_listActionBarEnabled;
	}

	/**
	 * Is multi select mode boolean - true if the instance supports multi-selection mode.
	 *
	 * @return the boolean
	 */
	public boolean isMultiSelectMode()
	{
		return m_multiSelectMode;
	}

	@Override
	public void onItemLongPress(T arg)
	{
		if (m_multiSelectMode)
		{
			m_listView.setMultiSelect(true);
		}
		m_actionBar.setMode(ActionBarController.Mode.SELECTING_ITEMS);
		// Single-item buttons take priority over the provider's buttons.
		if (!m_singleItemActionButtons.isEmpty())
		{
			m_actionBar.setBottomActionButtons(m_singleItemActionButtons);
		}
		else if (m_actionButtonsProvider != null)
		{
			applyActionProviderButtons(m_listView.getSelectedItemsCount());
		}
	}

	@Override
	public void onSelectionChanged(T item, View row)
	{
		// This is a second guard. Disabling also unregisters this listener from the list view.
		if (m_listActionBarEnabled)
		{
			onSelectionChanged(m_listView.getSelectedItemsCount());
		}
	}

	/**
	 * Refresh the actions buttons if the on selection change doesn't change the buttons itself - layout only.
	 */
	public void refreshActionButtons()
	{
		if (m_actionButtonsProvider != null)
		{
			onSelectionChanged(m_listView.getSelectedItemsCount());
		}
		else
		{
			Logger.error(ListActionBarHandler.class, "refreshFixedActionButtons() m_actionButtonsProvider is null!");
		}
	}

	/**
	 * Applies the unselected state to the ActionBar instance to reset the ActionBar to the beginning.
	 */
	public void resetActionButtons()
	{
		if (m_actionButtonsProvider != null)
		{
			// Applies the zero-selection state whatever the list's actual selection is.
			onSelectionChanged(0);
		}
		else
		{
			Logger.error(ListActionBarHandler.class, "resetActionButtons() m_actionButtonsProvider is null!");
		}
	}

	/**
	 * Sets custom action buttons enabled.
	 *
	 * @param enabled the enabled
	 */
	public void setListActionBarEnabled(boolean enabled)
	{
		// The flag is kept even without a list view, and setListView applies it later.
		m_listActionBarEnabled = enabled;
		if (m_listView != null)
		{
			if (m_listActionBarEnabled)
			{
				m_listView.setOnItemLongPressListener(this);
				m_listView.setOnSelectionChangedListener(this);
			}
			else
			{
				m_listView.setOnItemLongPressListener(null);
				m_listView.setOnSelectionChangedListener(null);
			}
		}
	}

	/**
	 * Sets list view.
	 *
	 * @param listView the list view
	 */
	public void setListView(IListViewFragment<T> listView)
	{
		// A null list view is ignored and the current one is kept. Every newly attached list
		// starts with multi-select off.
		if (listView != null)
		{
			m_listView = listView;
			m_listView.setMultiSelect(false);
			setListActionBarEnabled(m_listActionBarEnabled);
		}
	}

	/**
	 * Sets multi select mode.
	 *
	 * @param multiSelect the multi select
	 */
	public void setMultiSelectMode(boolean multiSelect)
	{
		m_multiSelectMode = multiSelect;
	}

	/**
	 * Applies the buttons of the action buttons provider for given selected items count.
	 *
	 * @param selectedCount the selected items count
	 */
	public final void applyActionProviderButtons(int selectedCount)
	{
		// With nothing selected only the fixed buttons show. The overflow menu is used only when
		// the provider returns a non-empty list.
		if (selectedCount == 0)
		{
			List<ActionButton> overflowButtons = m_actionButtonsProvider.getOverflowActionButtons();
			// if no overflow menu shall be supported, just set the default buttons
			if (overflowButtons == null || overflowButtons.isEmpty())
			{
				m_actionBar.setFixedActionButtons(m_actionButtonsProvider.getFixedActionButtons());
			}
			else
			{
				m_actionBar.setFixedAndOverflowActionButtons(m_actionButtonsProvider.getFixedActionButtons(),
						overflowButtons);
			}
		}
		else
		{
			List<ActionButton> selectionButtons = m_actionButtonsProvider.getActionButtons(selectedCount);
			// get only the buttons that should be displayed at the bottom part - ie buttons that are not displayed in
			// fixed part
			List<ActionButton> buttons = null;
			List<ActionButton> fixedButtons = m_actionButtonsProvider.getFixedActionButtons();
			// A button already in the fixed part is left out of the bottom bar (contains() uses
			// equals()). For example, selection {Delete, Share} with fixed {Share} gives a bottom
			// bar of {Delete}.
			if (selectionButtons != null && fixedButtons != null)
			{
				for (ActionButton button : selectionButtons)
				{
					if (!fixedButtons.contains(button))
					{
						buttons = ActionButtonFactory.appendButtons(buttons, button);
					}
				}
			}
			// if there are no fixed buttons, everything is displayed at the bottom
			if (fixedButtons == null)
			{
				buttons = ActionButtonFactory.appendButtons(buttons, selectionButtons);
			}
			m_actionBar.setBottomActionButtons(buttons);
			m_actionBar.setSelectionActionButtons(m_actionButtonsProvider.getSelectionFixedActionButtons());
		}
	}

	/**
	 * On selection changed.
	 *
	 * @param itemsCount the selected items count
	 */
	public final void onSelectionChanged(int itemsCount)
	{
		// The mode changes only on transitions. Zero leaves selection mode, and 1 or more enters
		// it. Multi-select is switched off only when this handler runs in multi-select mode.
		if (itemsCount == 0)
		{
			if (m_actionBar.isSelectionMode())
			{
				m_actionBar.setMode(ActionBarController.Mode.STANDARD);
				if (m_multiSelectMode)
				{
					m_listView.setMultiSelect(false);
				}
			}
		}
		else if (itemsCount == 1)
		{
			if (!m_actionBar.isSelectionMode())
			{
				m_actionBar.setMode(ActionBarController.Mode.SELECTING_ITEMS);
				if (!m_singleItemActionButtons.isEmpty())
				{
					m_actionBar.setBottomActionButtons(m_singleItemActionButtons);
				}
			}
		}
		else
		{
			if (!m_actionBar.isSelectionMode())
			{
				m_actionBar.setMode(ActionBarController.Mode.SELECTING_ITEMS);
			}
			if (!m_singleItemActionButtons.isEmpty())
			{
				m_actionBar.setBottomActionButtons(new ArrayList<ActionButton>());
			}
		}
		// The provider runs after the mode switch, so its buttons replace any single-item buttons
		// set above.
		if (m_actionButtonsProvider != null)
		{
			applyActionProviderButtons(itemsCount);
		}
		// The bottom bar is visible exactly when something is selected. The header count is
		// updated on every call.
		m_actionBar.setBottomButtonsVisible(itemsCount != 0);
		m_actionBar.setSelectedItemsHeader(itemsCount);
	}
}
