/*
 * Audit entry for debug mode. Availability comes from the base module query alone, and resolving
 * opens the development settings screen.
 */
package com.quanorix.securityauditgui.gui.common.entities;

import com.quanorix.commongui.androidapi.SystemSettingsGUI;
import com.quanorix.securityaudit.R;
import com.quanorix.securityauditcore.common.entities.QuavaVikFeature;

public class QuavaVikUIFeatureDebugMode
  extends QuavaVikUIFeatureBase
{
  public QuavaVikUIFeatureDebugMode()
  {
    // Uses the fourteen-argument constructor, so the disabled status falls back to not monitored
    // and the enable button to common enable.
    super(QuavaVikFeature.DEBUG_MODE, R.id.debug_mode, R.string.device_audit_debug_mode, R.string.device_audit_debug_mode_detail_caption, R.string.device_audit_debug_mode_recommendation, R.string.device_audit_debug_recommendation_action, R.string.device_audit_debug_mode_resolve_button_text, R.drawable.icon_deb_mod, R.string.device_audit_debug_mode_notification_ticker, R.string.device_audit_debug_mode_notification_header, R.string.device_audit_debug_mode_notification_detail, R.string.device_audit_debug_mode_enabled_status, R.string.device_audit_debug_mode_enable_title, R.string.device_audit_debug_mode_enable_description);
  }
  
  public void resolveAuditIssue()
  {
    // Overrides the base no-op, so both resolve forms open the development settings.
    SystemSettingsGUI.navigateToDevelopmentSettingsScreen();
  }
}
