/*
 * Lists the antivirus ignore rules in two lists, one for applications and one for files, and lets
 * the user select rules in either list and delete them. The selection is shared:
 * m_fragment.getSelectedItems spans both lists. Each selection change or long press moves the
 * action bar between standard mode and a selecting mode that shows the delete and select-all
 * buttons. Deleting sends the selected rules to the core, reloads the rules, and leaves the page
 * when none remain.
 */
package com.quanorix.antivirusgui.gui.antivirus.controllers;

import android.view.View;

import com.quanorix.antiviruscore.common.CmdCode;
import com.quanorix.antiviruscore.common.entities.IgnoredThreat;
import com.quanorix.antivirusgui.R;
import com.quanorix.antivirusgui.gui.antivirus.fragments.WhiteListPageFragment;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.commongui.gui.common.controllers.CommonActionButtons;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.ActionBarController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.IEventHandler;
import com.quanorix.utilities.AccessRight;

import java.util.LinkedList;
import java.util.List;

@AnalyticsName("Antivirus ignore rules")
public class WhiteListPageController extends PageController implements
        IEventHandler,
        IListViewFragment.OnSelectionChangedListener<IgnoredThreat>,
        IListViewFragment.OnItemLongPressListener<IgnoredThreat>
{
    /**
     * Holds both list fragments; onAttachToFragment attaches this controller as a listener to each
     * of them.
     */
    public WhiteListPageFragment m_fragment = new WhiteListPageFragment();
    /**
     * Delete button created with the ADMIN access right. This single shared instance supplies the
     * code that onAction compares against.
     */
    public static final ActionButton ADMIN_REMOVE_RULE_BUTTON = ActionButtonFactory.createButton(R.drawable.ic_delete_24px_nc, R.string.ControlScanner_ToolbarButtonTooltip_Delete, AccessRight.ADMIN);

    @Override
    public void onAction(int actionCode)
    {
        if (actionCode == ADMIN_REMOVE_RULE_BUTTON.getCode())
            deleteSelectedThreats();
        else if (actionCode == CommonActionButtons.SELECT_ALL_BUTTON.getCode())
        {
            // Select all is applied to both lists, because each list keeps its own selection.
            m_fragment.getApplicationsListViewFragment().setAllSelection(true);
            m_fragment.getFilesListViewFragment().setAllSelection(true);
        } else if (actionCode == CommonActionButtons.DONE_BUTTON.getCode())
            leaveSelectionMode();
        else
            super.onAction(actionCode);
    }

    /**
     * Vymaze zvolene ignornute hrozby
     */
    public final void deleteSelectedThreats()
    {
        // The selection is read before leaveSelectionMode, which unselects those items in both
        // lists.
        LinkedList<IgnoredThreat> selectedThreats = m_fragment.getSelectedItems();
        leaveSelectionMode();
        CommandHelper.send(CmdCode.ANTIVIRUS_DELETE_IGNORE_THREATS, selectedThreats);

        // A false result means the last rule was deleted, so the page closes instead of showing
        // empty lists.
        if (!loadIgnoredThreats())
            navigateBack();
    }

    @Override
    public PageContentFragment getFragment()
    {
        return m_fragment;
    }

    @Override
    public void onAttachToFragment(PageFragment fragment)
    {
        super.onAttachToFragment(fragment);
        setHeader(R.string.ControlScanner_IgnoredThreats_Title);
        m_fragment.getApplicationsListViewFragment().setOnSelectionChangedListener(this);
        m_fragment.getApplicationsListViewFragment().setOnItemLongPressListener(this);
        m_fragment.getFilesListViewFragment().setOnSelectionChangedListener(this);
        m_fragment.getFilesListViewFragment().setOnItemLongPressListener(this);
        // The return value is ignored here, so an empty rule set on first display keeps the page
        // open.
        loadIgnoredThreats();
    }

    /**
     * Nacita zoznam ignorovanych hrozieb
     *
     * @return true, ak boli nacitane nejake hrozby
     */
    public final boolean loadIgnoredThreats()
    {
        // Queries the core on every call and hands the fresh list to the fragment; the boolean
        // tells callers whether any rule remains.
        List<IgnoredThreat> ignoredThreats = (List<IgnoredThreat>) CommandHelper.send(CmdCode.ANTIVIRUS_GET_IGNORED_THREATS).getResult();
        m_fragment.setItems(ignoredThreats);
        return !ignoredThreats.isEmpty();
    }

    /**
     * Vstupi do akcie, kedy sa vyberaju polozky v liste kvoli dalsim akciam
     */
    public void enterSelectionMode()
    {
        // The bottom bar receives the admin delete button and the selection bar receives select
        // all.
        getPageFrameFragment().getActionBar().setMode(ActionBarController.Mode.SELECTING_ITEMS);
        getPageFrameFragment().getActionBar().setBottomActionButtons(ActionButtonFactory.createButtons(ADMIN_REMOVE_RULE_BUTTON));
        getPageFrameFragment().getActionBar().setSelectionActionButtons(ActionButtonFactory.createButtons(CommonActionButtons.SELECT_ALL_BUTTON));
    }

    /**
     * Ukonci akciu, kedy sa vyberaju udalosti v liste
     */
    public final void leaveSelectionMode()
    {
        // Hiding the bottom buttons removes the delete button that enterSelectionMode showed.
        getPageFrameFragment().getActionBar().setMode(ActionBarController.Mode.STANDARD);
        getPageFrameFragment().getActionBar().setBottomButtonsVisible(false);

        // Items are unselected in both lists, because the selection may span them.
        LinkedList<IgnoredThreat> selectedItems = m_fragment.getSelectedItems();
        m_fragment.getApplicationsListViewFragment().unselectItems(selectedItems);
        m_fragment.getFilesListViewFragment().unselectItems(selectedItems);
    }

    @Override
    public void onSelectionChanged(IgnoredThreat ignoredThreat, View view)
    {
        // The count covers both lists, so one selected rule in each list gives 2.
        updateActionBarMode(m_fragment.getSelectedItems().size());
    }

    /**
     * Skontroluje aktualny selekcni mod ActionBaru, prip. ho zmeni
     *
     * @param selectedItemsCount pocet vybranych polozek
     */
    public final void updateActionBarMode(int selectedItemsCount)
    {
        // Switches mode only on a transition. A count of 0 while selecting leaves selection mode,
        // for example after unselecting the last rule. Any positive count in standard mode enters
        // selection mode. Otherwise the mode stays, and the header count is updated in every case,
        // including 0.
        ActionBarController actionBar = getPageFrameFragment().getActionBar();

        if (selectedItemsCount == 0)
        {
            if (actionBar.isSelectionMode())
                leaveSelectionMode();
        } else
        {
            if (!actionBar.isSelectionMode())
                enterSelectionMode();
        }

        actionBar.setSelectedItemsHeader(selectedItemsCount);
    }

    @Override
    public void onItemLongPress(IgnoredThreat ignoredThreat)
    {
        // A long press switches the bar to selection mode at once, without waiting for a selection
        // change.
        enterSelectionMode();
    }
}
