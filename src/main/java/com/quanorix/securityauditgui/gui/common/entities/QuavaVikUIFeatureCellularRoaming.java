/*
 * Audit entry for cellular roaming. It passes its menu, text, icon and notification ids to the
 * base constructor. It counts as available only when the audit module supports the feature and the
 * device has phone capability. Resolving opens the mobile data settings screen.
 */
package com.quanorix.securityauditgui.gui.common.entities;

import com.quanorix.commoncore.common.AvailableFeatureHelper;
import com.quanorix.commongui.androidapi.SystemSettingsGUI;
import com.quanorix.securityaudit.R;
import com.quanorix.securityauditcore.common.entities.QuavaVikFeature;

public class QuavaVikUIFeatureCellularRoaming
  extends QuavaVikUIFeatureBase
{
  public QuavaVikUIFeatureCellularRoaming()
  {
    // Uses the fourteen-argument constructor, so the disabled status falls back to not monitored
    // and the enable button to common enable.
    super(QuavaVikFeature.CELLULAR_ROAMING, R.id.cellular_roaming, R.string.device_audit_cellular_roaming, R.string.device_audit_cellular_roaming_detail_caption, R.string.device_audit_cellular_roaming_recommendation, R.string.device_audit_cellular_recommendation_action, R.string.device_audit_cellular_roaming_resolve_button_text, R.drawable.icon_call_roam, R.string.device_audit_cellular_roaming_notification_ticker, R.string.device_audit_cellular_roaming_notification_header, R.string.device_audit_cellular_roaming_notification_detail, R.string.device_audit_cellular_roaming_enabled_status, R.string.device_audit_cellular_roaming_enable_title, R.string.device_audit_cellular_roaming_enable_description);
  }
  
  public boolean isAvailable()
  {
    // The && short-circuits, so the phone check runs only after the module reports support.
    return (super.isAvailable()) && (AvailableFeatureHelper.isPhoneAvailable());
  }
  
  public void resolveAuditIssue()
  {
    // Opens the same settings screen that the data roaming entry uses.
    SystemSettingsGUI.navigateToMobileDataSettingsScreen();
  }
}
