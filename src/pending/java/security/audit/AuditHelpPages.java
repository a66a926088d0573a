package security.audit;

import com.quanorix.commontools.common.HelpPage;

/**
 * Help pages for audit features.
 */
public interface AuditHelpPages {

    /**
     * Help page {@code security_audit_application_audit.htm}.
     */
    HelpPage applicationAuditHelpPage = new HelpPage("security_audit_application_audit.htm");

    /**
     * Help page {@code security_audit_device_monitoring.htm}.
     */
    HelpPage deviceMonitoringHelpPage = new HelpPage("security_audit_device_monitoring.htm");
}
