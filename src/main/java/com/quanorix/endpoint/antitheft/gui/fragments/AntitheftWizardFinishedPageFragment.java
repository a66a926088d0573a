package com.quanorix.endpoint.antitheft.gui.fragments;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

/**
 * Final wizard page; it only sets its content layout.
 */
public class AntitheftWizardFinishedPageFragment extends PageContentFragment {

    public AntitheftWizardFinishedPageFragment() {
        setContentLayoutId(2131427418);
    }
}
