/*
 * Controls the tablet "more" page. On attach it sets the action-bar header and registers itself as
 * the menu click listener of its own fragment, and each recognised menu item id opens a matching
 * sub-page controller.
 */
package com.quanorix.endpoint.gui.homeDashboard.controllers;

import com.quanorix.commongui.gui.common.controllers.AboutController;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.homeDashboard.fragments.MorePageFragment;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.endpoint.R;
import com.quanorix.endpoint.gui.activation.EndpointActivationPageController;
import com.quanorix.endpointsettingsgui.gui.controllers.EndpointCustomerCareTypesPageController;
import com.quanorix.endpointsettingsgui.gui.controllers.EndpointSettingsMenuPageController;
import com.quanorix.framework.commands.IEventHandler;

@AnalyticsName("MoreTabletScreen")
public class MorePageController extends PageController implements IEventHandler {

    /**
     * Created once per controller and returned from getFragment, so the listener set on attach
     * belongs to the fragment this page shows.
     */
    public MorePageFragment m_fragment = new MorePageFragment();

    @Override
    public void onAttachToFragment(PageFragment pageFragment) {
        // The base attach runs first; the header and click listener are set after it.
        super.onAttachToFragment(pageFragment);
        getPageFrameFragment().getActionBar().setHeader(R.string.tile_more);
        m_fragment.setMenuClickListener(this);
    }

    @Override
    public void onFragmentClick(int view) {
        // Ids are checked in order; an unrecognised id opens no sub-page but still reaches the
        // base handler below.
        if (view == R.id.more_item_eset_connect) {
            navigateToSubPage(EndpointActivationPageController.class);
        } else if (view == R.id.more_item_customer_care) {
            navigateToSubPage(EndpointCustomerCareTypesPageController.class);
        } else if (view == R.id.more_item_about) {
            navigateToSubPage(AboutController.class);
        } else if (view == R.id.more_item_settings) {
            navigateToSubPage(EndpointSettingsMenuPageController.class);
        }

        // Called for every click, including ones that already opened a sub-page.
        super.onFragmentClick(view);
    }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }
}
