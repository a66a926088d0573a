/*
 * Reuses the generic audit detail page for the device audit module by passing its module address,
 * detail layout and feature helper to AuditDetailPageController.
 */
package com.quanorix.securityauditgui.gui.controllers;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.securityaudit.R;
import com.quanorix.securityauditcore.common.ModuleAddresses;
import com.quanorix.securityauditcore.common.entities.QuavaVikFeature;
import com.quanorix.securityauditgui.gui.audit.controllers.AuditDetailPageController;
import com.quanorix.securityauditgui.gui.common.entities.QuavaVikFeatureHelper;

/**
 * Device audit detail page controller implementation.
 */
@AnalyticsName("Device Audit detail")
public class QuavaVikDetailPageController extends AuditDetailPageController<QuavaVikFeature>
{
	/**
	 * Constructor.
	 */
	public QuavaVikDetailPageController()
	{
		// The same QuavaVikFeatureHelper.instance() accessor is used by the notification and main
		// device audit controllers, which map features to UI entries.
		super(ModuleAddresses.DEVICE_AUDIT, R.layout.security_audit_device_audit_detail, QuavaVikFeatureHelper.instance());
	}
}
