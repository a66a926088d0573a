/*
 * Keeps an action bar in step with item selection in a recycler fragment. The handler registers
 * itself as the fragment's long-click and selection listener. A long click enters selection mode,
 * and each selection change runs onSelectionChanged with the selected count. That call switches
 * the bar mode and multi-select, and sets the bottom buttons and the header. Buttons come either
 * from a fixed single-item list or from an ActionButtonsProvider, depending on the constructor
 * used. dismissActionBar clears the selection and returns the bar to standard mode.
 */
package com.quanorix.commongui.gui.controls.recyclerview;

import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.commongui.gui.common.fragments.ActionBarController;
import com.quanorix.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewActionBarHandler<T> implements
        BaseRecyclerViewAdapter.IOnItemLongClickListener<T>,
        BaseRecyclerViewAdapter.IOnSelectionChangedListener {

    public ActionBarController m_actionBar;
    public List<ActionButton> m_singleItemActionButtons;
    public ActionButtonsProvider m_actionButtonsProvider;
    public BaseRecyclerViewFragment m_recyclerViewFragment;
    public boolean m_listActionBarEnabled = true;

    /**
     * With no items selected, the fixed and overflow buttons are used. With a selection, the
     * bottom bar gets getActionButtons minus the fixed ones, and the selection-fixed buttons are
     * shown as well.
     */
    public interface ActionButtonsProvider {
        List<ActionButton> getFixedActionButtons();

        List<ActionButton> getOverflowActionButtons();

        List<ActionButton> getSelectionFixedActionButtons();

        List<ActionButton> getActionButtons(int selectedItemCount);
    }

    public RecyclerViewActionBarHandler(ActionBarController actionBar, BaseRecyclerViewFragment<T> recyclerViewFragment, List<ActionButton> singleItemsActionButton) {
        // A null list is logged and replaced with an empty one, so the later isEmpty checks do not
        // throw.
        if (singleItemsActionButton == null) {
            Logger.error(RecyclerViewActionBarHandler.class, "Constructor - argument cannot be null");
            singleItemsActionButton = new ArrayList<>();
        }
        m_actionBar = actionBar;

        // This runs before the button list is stored. It only registers listeners and turns
        // multi-select off, and neither step reads the list.
        setRecyclerViewFragment(recyclerViewFragment);

        m_singleItemActionButtons = singleItemsActionButton;
    }

    public RecyclerViewActionBarHandler(ActionBarController actionBar, BaseRecyclerViewFragment<T> recyclerViewFragment, ActionButtonsProvider actionButtonsProvider) {
        // An empty single-item list makes the long-click and selection paths fall back to the
        // provider.
        this(actionBar, recyclerViewFragment, new ArrayList<>());
        m_actionButtonsProvider = actionButtonsProvider;
    }

    /**
     * Clearing multi-select and the selection before resetting the bar; refreshActionButtons then
     * logs an error if no provider is set.
     */
    public void dismissActionBar() {
        m_recyclerViewFragment.setMultiSelect(false);
        m_recyclerViewFragment.setAllSelection(false);
        m_actionBar.setMode(ActionBarController.Mode.STANDARD);
        m_actionBar.setBottomButtonsVisible(false);
        refreshActionButtons();
    }

    @Override
    public void onItemLongClick(T item) {
        // A long click enables multi-select and selection mode but does not itself select the
        // item. A non-empty single-item list takes precedence over the provider.
        m_recyclerViewFragment.setMultiSelect(true);

        m_actionBar.setMode(ActionBarController.Mode.SELECTING_ITEMS);
        if (!m_singleItemActionButtons.isEmpty()) {
            m_actionBar.setBottomActionButtons(m_singleItemActionButtons);
        } else if (m_actionButtonsProvider != null) {
            applyActionProviderButtons(m_recyclerViewFragment.getSelectedItemsCount());
        }
    }

    @Override
    public void onSelectionChanged() {
        // When the list action bar is disabled, selection changes are ignored here.
        if (m_listActionBarEnabled) {
            onSelectionChanged(m_recyclerViewFragment.getSelectedItemsCount());
        }
    }

    public void refreshActionButtons() {
        if (m_actionButtonsProvider != null) {
            onSelectionChanged(m_recyclerViewFragment.getSelectedItemsCount());
        } else {
            Logger.error(RecyclerViewActionBarHandler.class, "refreshFixedActionButtons() m_actionButtonsProvider is null!");
        }
    }

    public void resetActionButtons() {
        if (m_actionButtonsProvider != null) {
            // Applies the zero-selection layout whatever the actual selection is.
            onSelectionChanged(0);
        } else {
            Logger.error(RecyclerViewActionBarHandler.class, "resetActionButtons() m_actionButtonsProvider is null!");
        }
    }

    public void setListActionBarEnabled(boolean listActionBarEnabled) {
        m_listActionBarEnabled = listActionBarEnabled;

        if (m_recyclerViewFragment != null) {
            // Disabling passes null listeners, which detaches this handler. Without a fragment,
            // only the flag is stored and takes effect on the next setRecyclerViewFragment.
            if (m_listActionBarEnabled) {
                m_recyclerViewFragment.setOnItemLongClickListener(this);
                m_recyclerViewFragment.setOnSelectionChangedListener(this);
            } else {
                m_recyclerViewFragment.setOnItemLongClickListener(null);
                m_recyclerViewFragment.setOnSelectionChangedListener(null);
            }
        }
    }

    public void setRecyclerViewFragment(BaseRecyclerViewFragment<T> recyclerViewFragment) {
        // A null fragment is ignored and the previous one is kept.
        if (recyclerViewFragment != null) {
            m_recyclerViewFragment = recyclerViewFragment;
            m_recyclerViewFragment.setMultiSelect(false);
            setListActionBarEnabled(m_listActionBarEnabled);
        }
    }

    public final void applyActionProviderButtons(int selectedItemsCount) {
        if (selectedItemsCount == 0) {
            List<ActionButton> overflowButtons = m_actionButtonsProvider.getOverflowActionButtons();
            // Overflow buttons are passed only when the provider returns a non-empty list.
            if (overflowButtons == null || overflowButtons.isEmpty()) {
                m_actionBar.setFixedActionButtons(m_actionButtonsProvider.getFixedActionButtons());
            } else {
                m_actionBar.setFixedAndOverflowActionButtons(
                        m_actionButtonsProvider.getFixedActionButtons(),
                        overflowButtons);
            }
        } else {
            // Example: actions [Delete, Share] with fixed [Share] give bottom [Delete]. If the
            // fixed list is null, all actions go to the bottom. If the actions are null but the
            // fixed list is not, bottom stays null.
            List<ActionButton> actionButtons = m_actionButtonsProvider.getActionButtons(selectedItemsCount);
            List<ActionButton> fixedActionButtons = m_actionButtonsProvider.getFixedActionButtons();
            List<ActionButton> bottomActionButtons = null;
            if (actionButtons != null && fixedActionButtons != null) {
                for (ActionButton actionButton : actionButtons) {
                    if (!fixedActionButtons.contains(actionButton)) {
                        bottomActionButtons = ActionButtonFactory.appendButtons(bottomActionButtons, actionButton);
                    }
                }
            }

            if (fixedActionButtons == null) {
                bottomActionButtons = ActionButtonFactory.appendButtons(bottomActionButtons, actionButtons);
            }

            m_actionBar.setBottomActionButtons(bottomActionButtons);
            m_actionBar.setSelectionActionButtons(m_actionButtonsProvider.getSelectionFixedActionButtons());
        }
    }

    public final void onSelectionChanged(int selectedItemsCount) {
        // The three cases are none, exactly one, and more than one selected item.
        if (selectedItemsCount == 0) {
            if (m_actionBar.isSelectionMode()) {
                m_actionBar.setMode(ActionBarController.Mode.STANDARD);
                m_recyclerViewFragment.setMultiSelect(false);
            }
        } else if (selectedItemsCount == 1) {
            // Single-item buttons are set only when selection mode is first entered at one item.
            if (!m_actionBar.isSelectionMode()) {
                m_actionBar.setMode(ActionBarController.Mode.SELECTING_ITEMS);
                m_recyclerViewFragment.setMultiSelect(true);

                if (!m_singleItemActionButtons.isEmpty()) {
                    m_actionBar.setBottomActionButtons(m_singleItemActionButtons);
                }
            }
        } else {
            if (!m_actionBar.isSelectionMode()) {
                m_actionBar.setMode(ActionBarController.Mode.SELECTING_ITEMS);
            }

            // When more than one item is selected, the single-item buttons are cleared.
            if (!m_singleItemActionButtons.isEmpty()) {
                m_actionBar.setBottomActionButtons(new ArrayList<>());
            }
        }

        // The provider's buttons are applied after the mode handling, so they override what was
        // set above.
        if (m_actionButtonsProvider != null) {
            applyActionProviderButtons(selectedItemsCount);
        }

        // The bottom buttons are visible only while something is selected, and the header shows
        // the count.
        m_actionBar.setBottomButtonsVisible(selectedItemsCount != 0);
        m_actionBar.setSelectedItemsHeader(selectedItemsCount);
    }
}
