/*
 * Declares direct command codes for querying and toggling audit features, and all but one are
 * keyed by a SecurityCheckType parameter. Only the issue-count code takes no parameter, and it
 * returns an Integer. Activation and deactivation return nothing, the status query returns a
 * SecurityCheck, and the active and supported queries return a Boolean.
 */
package security.audit;

import app.config6.UiKeys;
import app.security.checks.SecurityCheck;
import app.security.checks.SecurityCheckType;
import com.quanorix.framework.commands.DirectCmdCodeFactory;
import com.quanorix.framework.commands.DirectCmdCodeItem;

public abstract class AuditFeatureKeys extends UiKeys {

    public static final DirectCmdCodeItem auditIssuesCount = DirectCmdCodeFactory.newCodeNoParams("AUDIT_GET_ISSUES_COUNT", Integer.class);
    public static final DirectCmdCodeItem auditFeatureActive = DirectCmdCodeFactory.newCode(
        "AUDIT_GET_FEATURE_ACTIVE",
        SecurityCheckType.class,
        Boolean.class);
    public static final DirectCmdCodeItem auditActivateFeature = DirectCmdCodeFactory.newCodeNoResult(
        "AUDIT_ACTIVATE_FEATURE",
        SecurityCheckType.class);
    public static final DirectCmdCodeItem auditDeactivateFeature = DirectCmdCodeFactory.newCodeNoResult(
        "AUDIT_DEACTIVATE_FEATURE",
        SecurityCheckType.class);
    public static final DirectCmdCodeItem auditFeatureStatus = DirectCmdCodeFactory.newCode(
        "AUDIT_GET_FEATURE_STATUS",
        SecurityCheckType.class,
        SecurityCheck.class);

    /**
     * Takes the same parameter and returns the same type as auditFeatureActive, but is registered
     * under a different code.
     */
    public static final DirectCmdCodeItem auditFeatureSupported = DirectCmdCodeFactory.newCode(
        "AUDIT_IS_FEATURE_SUPPORTED",
        SecurityCheckType.class,
        Boolean.class);
}
