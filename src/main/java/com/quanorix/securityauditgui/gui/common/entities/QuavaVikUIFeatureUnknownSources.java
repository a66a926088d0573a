/*
 * Describes the unknown-sources audit item for the UI: the constructor gives the base class the
 * UNKNOWN_SOURCES feature and its fixed ids, and resolving the issue opens the system screen for
 * the unknown sources setting.
 */
package com.quanorix.securityauditgui.gui.common.entities;

import com.quanorix.commongui.androidapi.SystemSettingsGUI;
import com.quanorix.securityaudit.R;
import com.quanorix.securityauditcore.common.entities.QuavaVikFeature;

public class QuavaVikUIFeatureUnknownSources extends QuavaVikUIFeatureBase
{
    public QuavaVikUIFeatureUnknownSources()
    {
        super(QuavaVikFeature.UNKNOWN_SOURCES,
                R.id.unknown_sources,
                R.string.device_audit_unknown_sources,
                R.string.device_audit_unknown_sources_detail_caption,
                R.string.device_audit_unknown_sources_recommendation,
                R.string.device_audit_unknown_sources_recommendation_action,
                R.string.device_audit_unknown_sources_resolve_button_text,
                R.drawable.icon_unk_sour,
                R.string.device_audit_unknown_sources_notification_ticker,
                R.string.device_audit_unknown_sources_notification_header,
                R.string.device_audit_unknown_sources_notification_detail,
                R.string.device_audit_unknown_sources_enabled_status,
                R.string.device_audit_unknown_sources_enable_title,
                R.string.device_audit_unknown_sources_enable_description);
    }

    @Override
    public void resolveAuditIssue()
    {
        // Resolution is navigation only; the setting is changed by the user on that screen, not by
        // this code.
        SystemSettingsGUI.navigateToUnknownSourcesSettingsScreen();
    }
}
