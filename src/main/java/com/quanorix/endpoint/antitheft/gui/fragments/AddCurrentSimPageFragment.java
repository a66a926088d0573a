package com.quanorix.endpoint.antitheft.gui.fragments;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

/**
 * Page that only sets its content layout; all behaviour comes from PageContentFragment.
 */
public class AddCurrentSimPageFragment extends PageContentFragment {

    public AddCurrentSimPageFragment() {
        setContentLayoutId(2131427409);
    }

}
