/*
 * Audit entry for data roaming. It counts as available only when the audit module supports it and
 * the device supports a SIM card. Resolving opens the mobile data settings screen.
 */
package com.quanorix.securityauditgui.gui.common.entities;

import com.quanorix.commoncore.common.AvailableFeatureHelper;
import com.quanorix.commongui.androidapi.SystemSettingsGUI;
import com.quanorix.securityaudit.R;
import com.quanorix.securityauditcore.common.entities.QuavaVikFeature;

public class QuavaVikUIFeatureDataRoaming
  extends QuavaVikUIFeatureBase
{
  public QuavaVikUIFeatureDataRoaming()
  {
    // Passes 0 as the recommendation action id, so getRecommendationActionTextId returns 0 for
    // this entry.
    super(QuavaVikFeature.DATA_ROAMING, R.id.data_roaming, R.string.device_audit_data_roaming, R.string.device_audit_data_roaming_detail_caption, R.string.device_audit_data_roaming_recommendation, 0, R.string.device_audit_data_roaming_resolve_button_text, R.drawable.icon_data_roam, R.string.device_audit_data_roaming_notification_ticker, R.string.device_audit_data_roaming_notification_header, R.string.device_audit_data_roaming_notification_detail, R.string.device_audit_data_roaming_enabled_status, R.string.device_audit_data_roaming_enable_title, R.string.device_audit_data_roaming_enable_description);
  }
  
  public boolean isAvailable()
  {
    // The && short-circuits, so the SIM check runs only when the module call returns true.
    return (super.isAvailable()) && (AvailableFeatureHelper.isSimCardSupported());
  }
  
  public void resolveAuditIssue()
  {
    SystemSettingsGUI.navigateToMobileDataSettingsScreen();
  }
}
