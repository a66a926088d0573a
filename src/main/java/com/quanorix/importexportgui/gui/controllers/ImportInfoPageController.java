/*
 * Static import information page built from the import_information layout, with its own header and
 * help page.
 */
package com.quanorix.importexportgui.gui.controllers;

import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.importexportcore.common.HelpImportExport;
import com.quanorix.importexportgui.R;

@AnalyticsName("ImportInfo")
public class ImportInfoPageController extends PageController {

    public final PageContentFragment m_fragment = new PageContentFragment(R.layout.import_information);

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);

        // Routes the layout's clicks to this controller's onFragmentClick, which this class leaves
        // to the base class.
        m_fragment.setOnFragmentClickListener(this);
        setHeader(R.string.Gui_ImportExport_Import_Header);
        setHelpPage(HelpImportExport.IMPORT_SETTINGS);
    }
}
