/*
 * Describes the encryption audit item for the UI: the constructor gives the base class the
 * ENCRYPTION feature and its fixed ids, and resolving the issue opens the security settings
 * screen.
 */
package com.quanorix.securityauditgui.gui.common.entities;

import com.quanorix.commongui.androidapi.SystemSettingsGUI;
import com.quanorix.securityaudit.R;
import com.quanorix.securityauditcore.common.entities.QuavaVikFeature;

public class QuavaVikUiFeatureEncryption extends QuavaVikUIFeatureBase
{
    public QuavaVikUiFeatureEncryption()
    {
        super(QuavaVikFeature.ENCRYPTION,
                R.id.encryption,
                R.string.device_audit_encryption,
                R.string.device_audit_encryption_detail_caption,
                R.string.device_audit_encryption_recommendation,
                R.string.device_audit_encryption_recommendation_action,
                R.string.device_audit_encryption_resolve_button_text,
                R.drawable.icon_sto_enc,
                R.string.device_audit_encryption_notification_ticker,
                R.string.device_audit_encryption_notification_header,
                R.string.device_audit_encryption_notification_detail,
                R.string.device_audit_encryption_enabled_status,
                R.string.device_audit_encryption_enable_title,
                R.string.device_audit_encryption_enable_description);
    }

    @Override
    public void resolveAuditIssue()
    {
        // Resolution only navigates to the security settings screen; encryption is not started or
        // checked from here.
        SystemSettingsGUI.navigateToSecuritySettingsScreen();
    }
}
