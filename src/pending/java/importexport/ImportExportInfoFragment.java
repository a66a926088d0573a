package importexport;

import com.quanorix.app.endpointsecurity.R;

import com.quanorix.commongui.gui.common.fragments.FragmentContract;

import app.resources.ids.ResourceIdBlockTwo;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

import app.base3.BaseScreen;

import app.settings.transfer.HelpLinks;

/**
 * Static info screen built from INFO_LAYOUT. It has no menu actions and no event handlers.
 */
public class ImportExportInfoFragment extends BaseScreen {
    public final PageContentFragment presenter = new PageContentFragment(R.layout.info_layout);

    @Override
    public void attachFragment(FragmentContract fragmentContract) {
        super.attachFragment(fragmentContract);
        presenter.attachTo(this);
        setTitleRes(ResourceIdBlockTwo.importTitle);
        setHelpPage(HelpLinks.importPage);
    }

    @Override
    public PageContentFragment getPresenter() {
        return presenter;
    }
}
