package security.audit;

import app.config6.UiKeys;
import app.security.checks.SecurityCheck;
import app.security.checks.SecurityCheckType;
import events.SpecialEventFactory;
import events.SpecialEventType;

/**
 * Event keys for device audit features. Each per-feature key takes a SecurityCheckType payload.
 */
public abstract class AuditFeatureKeys extends UiKeys {

    /**
     * Takes no payload and answers with the issue count.
     */
    public static final SpecialEventType auditIssuesCount = SpecialEventFactory.withResponse("AUDIT_GET_ISSUES_COUNT", Integer.class);
    public static final SpecialEventType auditFeatureActive = SpecialEventFactory.withPayloadAndResponse(
        "AUDIT_GET_FEATURE_ACTIVE",
        SecurityCheckType.class,
        Boolean.class);
    public static final SpecialEventType auditActivateFeature = SpecialEventFactory.withPayload(
        "AUDIT_ACTIVATE_FEATURE",
        SecurityCheckType.class);
    public static final SpecialEventType auditDeactivateFeature = SpecialEventFactory.withPayload(
        "AUDIT_DEACTIVATE_FEATURE",
        SecurityCheckType.class);
    /**
     * Answers with the SecurityCheck of the given feature type.
     */
    public static final SpecialEventType auditFeatureStatus = SpecialEventFactory.withPayloadAndResponse(
        "AUDIT_GET_FEATURE_STATUS",
        SecurityCheckType.class,
        SecurityCheck.class);

    public static final SpecialEventType auditFeatureSupported = SpecialEventFactory.withPayloadAndResponse(
        "AUDIT_IS_FEATURE_SUPPORTED",
        SecurityCheckType.class,
        Boolean.class);
}
