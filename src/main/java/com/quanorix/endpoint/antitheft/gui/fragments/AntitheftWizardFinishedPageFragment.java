/*
 * Page content for the wizard's finishing page that only selects its layout; everything else is
 * inherited from PageContentFragment.
 */
package com.quanorix.endpoint.antitheft.gui.fragments;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.endpoint.R;

public class AntitheftWizardFinishedPageFragment extends PageContentFragment {

    public AntitheftWizardFinishedPageFragment() {
        setContentLayoutId(R.layout.antitheft_wizard_finished_page);
    }
}
