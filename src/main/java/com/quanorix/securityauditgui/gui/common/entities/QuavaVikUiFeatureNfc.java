/*
 * Describes the NFC audit item for the UI: the constructor gives the base class the NFC feature
 * and its fixed ids. Availability also requires the Nfc service to report itself available, and
 * resolving the issue opens the NFC settings screen.
 */
package com.quanorix.securityauditgui.gui.common.entities;

import com.quanorix.commoncore.androidapi.Nfc;
import com.quanorix.commongui.androidapi.SystemSettingsGUI;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.securityaudit.R;
import com.quanorix.securityauditcore.common.entities.QuavaVikFeature;

public class QuavaVikUiFeatureNfc extends QuavaVikUIFeatureBase
{
    public QuavaVikUiFeatureNfc()
    {
        super(QuavaVikFeature.NFC,
                R.id.nfc,
                R.string.device_audit_nfc,
                R.string.device_audit_nfc_detail_caption,
                R.string.device_audit_nfc_recommendation,
                R.string.device_audit_nfc_recommendation_action,
                R.string.device_audit_nfc_resolve_button_text,
                R.drawable.icon_nfc,
                R.string.device_audit_nfc_notification_ticker,
                R.string.device_audit_nfc_notification_header,
                R.string.device_audit_nfc_notification_detail,
                R.string.device_audit_nfc_mode_enabled_status,
                R.string.device_audit_nfc_enable_title,
                R.string.device_audit_nfc_enable_description);
    }

    @Override
    public boolean isAvailable()
    {
        // Both conditions must hold. Short-circuiting means the Nfc service is not looked up when
        // the base reports unavailable, and the item is unavailable whenever Nfc reports false,
        // whatever the base says.
        return super.isAvailable() && AndroidApiServiceManager.get(Nfc.class).isAvailable();
    }

    @Override
    public void resolveAuditIssue()
    {
        SystemSettingsGUI.navigateToNfcScreen();
    }
}
