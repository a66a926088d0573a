package security.audit;

import app.events3.RequestKeys;
import events.KeyFactory2;
import events.Producer;

import java.util.List;
import java.util.Set;

/**
 * Request keys for the audit service.
 */
public abstract class AuditServiceKeys extends RequestKeys {
    /**
     * Get list of available audit categories.<br/>
     * <b>Empty payload.</b><br/>
     * <b>Response:</b> {@link List}
     */
    public static final Producer getAuditCategoriesInfo = KeyFactory2.withResponse("GET_AUDIT_CATEGORIES_INFO", List.class);

    /**
     * Gets list of applications by the given permission category.<br/>
     * <b>Payload:</b> {@link Integer}.<br/>
     * <b>Response:</b> {@link List}
     */
    public static final Producer getAuditAppsByPermission = KeyFactory2.withPayloadAndResponse("GET_AUDIT_APPS_BY_PERMISSION", Integer.class, List.class);

    /**
     * Check if there are unresolved applications for audit to check or not.<br/>
     * <b>Empty payload.</b><br/>
     * <b>Response:</b> {@link Boolean}
     */
    public static final Producer hasAuditUnresolvedApplications = KeyFactory2.withResponse("HAS_AUDIT_UNRESOLVED_APPLICATIONS", Boolean.class);

    /**
     * Marks given permission category as reviewed.<br/>
     * <b>Payload:</b> {@link Integer}.
     */
    public static final Producer resolvePermissionCategory = KeyFactory2.withPayload("RESOLVE_PERMISSION_CATEGORY", Integer.class);

    /**
     * Marks permissions of an application as reviewed.<br/>
     * <b>Payload:</b> {@link String}.
     */
    public static final Producer resolveApplicationPermissions = KeyFactory2.withPayload("RESOLVE_APPLICATION_PERMISSIONS", String.class);

    /**
     * Turn on and off the application audit
     */
    public static final Producer appAuditSetActive = KeyFactory2.withPayload("APP_AUDIT_SET_ACTIVE", Boolean.class);

    /**
     * Turn on and off the device audit
     */
    public static final Producer quavaVikSetActive = KeyFactory2.withPayload("DEVICE_AUDIT_SET_ACTIVE", Boolean.class);
    
    /**
     * Returns whether device audit is active.
     */
    public static final Producer quavaVikIsActive = KeyFactory2.withResponse("DEVICE_AUDIT_IS_ACTIVE", Boolean.class);

    /**
     * Request the features of device audit.<br/>
     * <b>Response:</b> {@link Set}.
     */
    public static final Producer quavaVikGetFeatures = KeyFactory2.withResponse("DEVICE_AUDIT_GET_FEATURES", Set.class);

    /**
     * Request audit to refresh its features.
     */
    public static final Producer quavaVikRefreshFeatures = KeyFactory2.withoutData("DEVICE_AUDIT_REFRESH_FEATURES");

    /**
     * Returns <code>true</code> if device audit is enabled, <code>false</code> otherwise.
     */
    public static final Producer quavaVikIsEnabled = KeyFactory2.withResponse("DEVICE_AUDIT_IS_ENABLED", Boolean.class);

    /**
     * Returns <code>true</code> if app audit is enabled, <code>false</code> otherwise.
     */
    public static final Producer appAuditIsEnabled = KeyFactory2.withResponse("APP_AUDIT_IS_ENABLED", Boolean.class);
}
