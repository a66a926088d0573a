/*
 * Handles clicks on the customer care types page. The form item opens the endpoint form page, the
 * knowledge base button opens the URL from a string resource through a view intent, and all other
 * ids go to the base class.
 */
package com.quanorix.endpointsettingsgui.gui.controllers;

import android.net.Uri;

import com.quanorix.commoncore.core.helpers.IntentServicesHelper;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.controllers.CustomerCareTypesPageControllerBase;
import com.quanorix.endpointsettingsgui.R;

public class EndpointCustomerCareTypesPageController extends CustomerCareTypesPageControllerBase {

    @Override
    public void onFragmentClick(int id) {
        if (id == R.id.customer_care_form) {
            this.navigateToSubPage(EndpointCustomerCareFormPageController.class);
        } else if (id == R.id.button_search_knowledge_base) {
            // The URL comes from a localized string resource, so each language can point to its
            // own knowledge base.
            Uri uri = Uri.parse(GuiResources.getString(R.string.customer_care_knowledge_base_url));

            IntentServicesHelper.startViewAction(uri);
        } else {
            // Ids not handled here, including any the base page defines, keep the base behaviour.
            super.onFragmentClick(id);
        }
    }
}
