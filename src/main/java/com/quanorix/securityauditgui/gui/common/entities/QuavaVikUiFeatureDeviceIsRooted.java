/*
 * Describes the rooted-device audit item for the UI by handing the base class the DEVICE_IS_ROOTED
 * feature and its fixed ids. It overrides nothing, so resolution and every getter come from the
 * base class.
 */
package com.quanorix.securityauditgui.gui.common.entities;

import com.quanorix.securityaudit.R;
import com.quanorix.securityauditcore.common.entities.QuavaVikFeature;

public class QuavaVikUiFeatureDeviceIsRooted extends QuavaVikUIFeatureBase
{
    public QuavaVikUiFeatureDeviceIsRooted()
    {
        // Passes 0 in the fifth-argument slot, where the other features pass a resolve-button text
        // id.
        super(QuavaVikFeature.DEVICE_IS_ROOTED,
                R.id.device_is_rooted,
                R.string.device_audit_rooted,
                R.string.device_audit_rooted_detail_caption,
                R.string.device_audit_rooted_recommendation,
                R.string.device_audit_rooted_recommendation_action,
                0,
                R.drawable.icon_root_dev,
                R.string.device_audit_rooted_notification_ticker,
                R.string.device_audit_rooted_notification_header,
                R.string.device_audit_rooted_notification_detail,
                R.string.device_audit_rooted_mode_enabled_status,
                R.string.device_audit_rooted_enable_title,
                R.string.device_audit_rooted_enable_description);
    }
}
