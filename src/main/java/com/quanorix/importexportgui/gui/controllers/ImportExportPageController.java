/*
 * Entry menu for import/export. On attach it sets a normal status, the header, the help page and
 * the fragment's menu click listener. onFragmentClick then maps three menu ids to the export
 * wizard, the import information page and the history page.
 */
package com.quanorix.importexportgui.gui.controllers;

import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.importexportcore.common.HelpImportExport;
import com.quanorix.importexportgui.R;
import com.quanorix.importexportgui.gui.fragments.ImportExportPageFragment;

@AnalyticsName("ImportExportMain")
public class ImportExportPageController extends PageController {

    public final ImportExportPageFragment m_fragment = new ImportExportPageFragment();

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        // Clears any earlier status shown in the action bar by setting it to NORMAL.
        fragment.getActionBar().setStatus(ItemStatus.NORMAL);
        setHeader(R.string.Gui_ImportExport_Header);
        setHelpPage(HelpImportExport.IMPORT_EXPORT_SETTINGS);
        // Without this listener, menu clicks would never reach onFragmentClick.
        m_fragment.setMenuClickListener(this);
    }

    @Override
    public void onFragmentClick(int id) {
        // Ids that match none of the three still reach the base handling below, as do the matched
        // ones.
        if (id == R.id.import_export_pair) {
            navigateToSubPage(ExportWizardController.class);
        } else if (id == R.id.import_export_import) {
            navigateToSubPage(ImportInfoPageController.class);
        } else if (id == R.id.import_export_manage) {
            navigateToSubPage(ImportExportHistoryPageController.class);
        }
        super.onFragmentClick(id);
    }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }
}
