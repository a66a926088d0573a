/*
 * Page content that only selects the layout for adding the current SIM. All other behavior is
 * inherited from PageContentFragment.
 */
package com.quanorix.endpoint.antitheft.gui.fragments;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.endpoint.R;

public class AddCurrentSimPageFragment extends PageContentFragment {

    public AddCurrentSimPageFragment() {
        setContentLayoutId(R.layout.antitheft_add_current_sim_page);
    }

}
