/*
 * Shows the import/export history as a selectable list and turns the user's selection into file
 * commands. When the page attaches it sends GET_HISTORY, and setHistoryListItems, the handler for
 * IMPORT_EXPORT_HISTORY, fills the fragment with the reply. Which action buttons appear depends on
 * how many items are selected. Each action reads the selected items from the same list view
 * fragment that is handed to the base class, collects their file paths and sends them with a
 * command code.
 */
package com.quanorix.importexportgui.gui.controllers;

import android.view.View;

import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.commongui.gui.common.controllers.CommonActionButtons;
import com.quanorix.commongui.gui.common.controllers.ListPageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.IEventHandler;
import com.quanorix.importexportcore.common.CmdCode;
import com.quanorix.importexportcore.common.GuiEventCode;
import com.quanorix.importexportcore.common.HelpImportExport;
import com.quanorix.importexportcore.common.entities.ImportExportHistoryItem;
import com.quanorix.importexportgui.R;
import com.quanorix.importexportgui.gui.fragments.ImportExportHistoryPageFragment;
import com.quanorix.utilities.AccessRight;

import java.util.LinkedList;
import java.util.List;

public class ImportExportHistoryPageController extends ListPageController<ImportExportHistoryItem> implements IEventHandler {

    /**
     * Admin-only action. getActionButtons adds it only when exactly one item is selected.
     */
    public static final ActionButton IMPORT_BUTTON = ActionButtonFactory.createButton(R.drawable.import_icon, R.string.Gui_ImportExport_ImportHistoricButton, AccessRight.ADMIN);

    /**
     * Created once per controller and returned by getFragment. Every selection read goes through
     * its list view fragment.
     */
    public ImportExportHistoryPageFragment m_fragment = new ImportExportHistoryPageFragment();

    @Override
    public List<ActionButton> getActionButtons(int numberOfSelectedItems) {
        // Zero or a negative count returns null. With 1 selected the buttons are delete, share and
        // import; with 3 selected they are delete and share.
        if (numberOfSelectedItems > 0) {
            // Starts from null and keeps whatever list appendButtons returns, so the result always
            // comes from the factory.
            List<ActionButton> buttons = null;
            buttons = ActionButtonFactory.appendButtons(buttons, CommonActionButtons.ADMIN_DELETE_BUTTON, CommonActionButtons.ADMIN_SHARE_BUTTON);

            if (numberOfSelectedItems == 1) {
                buttons = ActionButtonFactory.appendButtons(buttons, IMPORT_BUTTON);
            }

            return buttons;
        }

        return null;
    }

    /**
     * Maps each selected history item to its file path, in the order the list view fragment
     * returns them. With nothing selected the list is empty.
     */
    public final List<String> getSelectedFiles() {
        List<String> files = new LinkedList<>();
        for (ImportExportHistoryItem item : m_fragment.getListViewFragment().getSelectedItems()) {
            files.add(item.getFile());
        }
        return files;
    }

    @Override
    public void onAction(int actionCode) {
        if (actionCode == CommonActionButtons.ADMIN_DELETE_BUTTON.getCode()) {
            List<String> files = new LinkedList<>();
            // Rows are removed from the visible list as their paths are collected, so the list
            // changes before any new history arrives.
            for (ImportExportHistoryItem item : m_fragment.getListViewFragment().getSelectedItems()) {
                files.add(item.getFile());
                m_fragment.getListViewFragment().removeItem(item);
            }
            // One command carries every deleted path.
            CommandHelper.send(CmdCode.DELETE_FILES, files);
            // The buttons depend on the selection count, so they are recomputed after the delete.
            refreshActionButtons();
        } else if (actionCode == CommonActionButtons.ADMIN_SHARE_BUTTON.getCode()) {
            // Sends the selected paths with ACTUAL_IMPORT_FILES, then opens
            // ExportCompletePageController as a sub page.
            CommandHelper.send(CmdCode.ACTUAL_IMPORT_FILES, getSelectedFiles());
            navigateToSubPage(ExportCompletePageController.class);
        } else if (actionCode == IMPORT_BUTTON.getCode()) {
            // The file list is sent before the wizard start event.
            CommandHelper.send(CmdCode.ACTUAL_IMPORT_FILES, getSelectedFiles());
            CommandHelper.send(GuiEventCode.START_IMPORT_WIZARD);
        } else {
            // Codes not handled here fall through to the base list page.
            super.onAction(actionCode);
        }
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);

        fragment.getActionBar().setHeader(R.string.Gui_ImportExport_History_Header);

        setHelpPage(HelpImportExport.IMPORT_EXPORT_HISTORY);
        // History is requested on every attach. The reply is expected through setHistoryListItems.
        CommandHelper.send(CmdCode.GET_HISTORY);
        m_fragment.setOnChangedSelectionListener(this);
        // Gives the base class the same list that getSelectedFiles and onAction read, so its
        // selection handling and these actions see the same items.
        this.setListViewFragment(m_fragment.getListViewFragment());
    }

    @Handler(declaredIn = GuiEventCode.class, key = "IMPORT_EXPORT_HISTORY")
    public void setHistoryListItems(List<ImportExportHistoryItem> items) {
        m_fragment.setHistoryListItems(items);
    }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }

    @Override
    public void onSelectionChanged(ImportExportHistoryItem item, View view) {
        super.onSelectionChanged(item, view);
    }
}
