/*
 * Describes the location services audit item for the UI: the constructor gives the base class the
 * LOCATION_SERVICES feature and its fixed ids. Resolving the issue opens the location settings
 * screen, the same one QuavaVikUiFeatureGps uses.
 */
package com.quanorix.securityauditgui.gui.common.entities;

import com.quanorix.commongui.androidapi.SystemSettingsGUI;
import com.quanorix.securityaudit.R;
import com.quanorix.securityauditcore.common.entities.QuavaVikFeature;

public class QuavaVikUiFeatureLocationServices extends QuavaVikUIFeatureBase
{
    public QuavaVikUiFeatureLocationServices()
    {
        // The recommendation action argument uses device_audit_location_recommendation_action,
        // while the other text arguments carry the device_audit_location_services prefix.
        super(QuavaVikFeature.LOCATION_SERVICES,
                R.id.location_services,
                R.string.device_audit_location_services,
                R.string.device_audit_location_services_detail_caption,
                R.string.device_audit_location_services_recommendation,
                R.string.device_audit_location_recommendation_action,
                R.string.device_audit_location_services_resolve_button_text,
                R.drawable.icon_loc_serv,
                R.string.device_audit_location_services_notification_ticker,
                R.string.device_audit_location_services_notification_header,
                R.string.device_audit_location_services_notification_detail,
                R.string.device_audit_location_services_enabled_status,
                R.string.device_audit_location_services_enable_title,
                R.string.device_audit_location_services_enable_description);
    }

    @Override
    public void resolveAuditIssue()
    {
        // Only starts navigation; the item's status is not changed here.
        SystemSettingsGUI.navigateToLocationSettingsScreen();
    }
}
