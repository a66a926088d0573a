/*
 * Holds the audit help pages, each a HelpPage built from its htm file name.
 */
package com.quanorix.securityauditcore.common;

import com.quanorix.commontools.common.HelpPage;

public interface HelpSecurityAudit {

	HelpPage APPLICATION_AUDIT = new HelpPage("security_audit_application_audit.htm");

	HelpPage SETTINGS_POLICY = new HelpPage("security_audit_device_monitoring.htm");
}
