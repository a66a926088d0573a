/*
 * EventCode.Key constants whose values equal their names: audit session start, audit session end
 * and unresolved app audit change.
 */
package com.quanorix.securityauditcore;

import com.quanorix.commoncore.common.EventCode;

public interface SecurityAuditEventCode$Key extends EventCode.Key {

    String STARTED_SECURITY_AUDIT_SESSION = "STARTED_SECURITY_AUDIT_SESSION";
    String ENDED_SECURITY_AUDIT_SESSION = "ENDED_SECURITY_AUDIT_SESSION";

    String APP_AUDIT_UNRESOLVED_CHANGED = "APP_AUDIT_UNRESOLVED_CHANGED";
}
