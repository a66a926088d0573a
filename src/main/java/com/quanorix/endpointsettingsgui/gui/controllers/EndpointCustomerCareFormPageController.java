/*
 * Supplies the customer care form with the endpoint's case types, building a new
 * EndpointCustomerCareEntities each time the list is requested.
 */
package com.quanorix.endpointsettingsgui.gui.controllers;

import com.quanorix.commongui.gui.common.controllers.CustomerCareFormPageControllerBase;
import com.quanorix.commongui.gui.common.entities.CustomerCareCaseType;
import com.quanorix.commongui.gui.common.entities.EndpointCustomerCareEntities;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

import java.util.List;

@AnalyticsName("CustomerCareForm")
public class EndpointCustomerCareFormPageController extends CustomerCareFormPageControllerBase {

    @Override
    public List<CustomerCareCaseType> getCaseIssues() {
        return new EndpointCustomerCareEntities().getValues();
    }

}
