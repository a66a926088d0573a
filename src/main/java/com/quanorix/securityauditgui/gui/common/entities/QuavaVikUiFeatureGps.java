/*
 * Describes the GPS audit item for the UI: the constructor gives the base class the GPS feature
 * and its fixed ids, and resolving the issue opens the location settings screen.
 */
package com.quanorix.securityauditgui.gui.common.entities;

import com.quanorix.commongui.androidapi.SystemSettingsGUI;
import com.quanorix.securityaudit.R;
import com.quanorix.securityauditcore.common.entities.QuavaVikFeature;

public class QuavaVikUiFeatureGps extends QuavaVikUIFeatureBase
{
    public QuavaVikUiFeatureGps()
    {
        super(QuavaVikFeature.GPS,
                R.id.gps,
                R.string.device_audit_gps,
                R.string.device_audit_gps_detail_caption,
                R.string.device_audit_gps_recommendation,
                R.string.device_audit_gps_recommendation_action,
                R.string.device_audit_gps_resolve_button_text,
                R.drawable.icon_gps_sat,
                R.string.device_audit_gps_notification_ticker,
                R.string.device_audit_gps_notification_header,
                R.string.device_audit_gps_notification_detail,
                R.string.device_audit_gps_enabled_status,
                R.string.device_audit_gps_enable_title,
                R.string.device_audit_gps_enable_description);
    }

    @Override
    public void resolveAuditIssue()
    {
        // Same destination as QuavaVikUiFeatureLocationServices, which makes its own call, so
        // changing this call does not affect that class.
        SystemSettingsGUI.navigateToLocationSettingsScreen();
    }
}
