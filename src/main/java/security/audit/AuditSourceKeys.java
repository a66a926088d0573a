package security.audit;

import app.dispatch2.HandlerName;

/**
 * Handler names used by the audit.
 */
public abstract class AuditSourceKeys {
    /**
     * Source for device audit
     */
    public static final HandlerName quavaVikSource = new HandlerName("DEVICE_AUDIT");
}
