/*
 * Shows a fixed info page under the import title, linked to the import help page. The presenter is
 * a plain PageContentFragment built from info_layout, and getFragment hands it back for display.
 */
package importexport;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.app.endpointsecurity.R;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

import app.resources.ids.ResourceIdBlockTwo;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;


import app.settings.transfer.HelpLinks;

/**
 * Static info screen built from INFO_LAYOUT. It has no menu actions and no event handlers.
 */
public class ImportExportInfoFragment extends PageController {
    public final PageContentFragment presenter = new PageContentFragment(R.layout.info_layout);

    @Override
    public void onAttachToFragment(PageFragment fragmentContract) {
        super.onAttachToFragment(fragmentContract);
        // The presenter is attached only after super has handled the page fragment, so the layout
        // is bound once the base controller is set up.
        presenter.attachTo(this);
        setTitleRes(ResourceIdBlockTwo.importTitle);
        setHelpPage(HelpLinks.importPage);
    }

    @Override
    public PageContentFragment getFragment() {
        return presenter;
    }
}
