package security.audit;

import app.events3.RequestKeys;
import com.quanorix.framework.commands.CmdCodeFactory;
import com.quanorix.framework.commands.CmdCodeItem;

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
    public static final CmdCodeItem getAuditCategoriesInfo = CmdCodeFactory.newCodeNoParams("GET_AUDIT_CATEGORIES_INFO", List.class);

    /**
     * Gets list of applications by the given permission category.<br/>
     * <b>Payload:</b> {@link Integer}.<br/>
     * <b>Response:</b> {@link List}
     */
    public static final CmdCodeItem getAuditAppsByPermission = CmdCodeFactory.newCode("GET_AUDIT_APPS_BY_PERMISSION", Integer.class, List.class);

    /**
     * Check if there are unresolved applications for audit to check or not.<br/>
     * <b>Empty payload.</b><br/>
     * <b>Response:</b> {@link Boolean}
     */
    public static final CmdCodeItem hasAuditUnresolvedApplications = CmdCodeFactory.newCodeNoParams("HAS_AUDIT_UNRESOLVED_APPLICATIONS", Boolean.class);

    /**
     * Marks given permission category as reviewed.<br/>
     * <b>Payload:</b> {@link Integer}.
     */
    public static final CmdCodeItem resolvePermissionCategory = CmdCodeFactory.newCodeNoResult("RESOLVE_PERMISSION_CATEGORY", Integer.class);

    /**
     * Marks permissions of an application as reviewed.<br/>
     * <b>Payload:</b> {@link String}.
     */
    public static final CmdCodeItem resolveApplicationPermissions = CmdCodeFactory.newCodeNoResult("RESOLVE_APPLICATION_PERMISSIONS", String.class);

    /**
     * Turn on and off the application audit
     */
    public static final CmdCodeItem appAuditSetActive = CmdCodeFactory.newCodeNoResult("APP_AUDIT_SET_ACTIVE", Boolean.class);

    /**
     * Turn on and off the device audit
     */
    public static final CmdCodeItem quavaVikSetActive = CmdCodeFactory.newCodeNoResult("DEVICE_AUDIT_SET_ACTIVE", Boolean.class);
    
    /**
     * Returns whether device audit is active.
     */
    public static final CmdCodeItem quavaVikIsActive = CmdCodeFactory.newCodeNoParams("DEVICE_AUDIT_IS_ACTIVE", Boolean.class);

    /**
     * Request the features of device audit.<br/>
     * <b>Response:</b> {@link Set}.
     */
    public static final CmdCodeItem quavaVikGetFeatures = CmdCodeFactory.newCodeNoParams("DEVICE_AUDIT_GET_FEATURES", Set.class);

    /**
     * Request audit to refresh its features.
     */
    public static final CmdCodeItem quavaVikRefreshFeatures = CmdCodeFactory.newCode("DEVICE_AUDIT_REFRESH_FEATURES");

    /**
     * Returns <code>true</code> if device audit is enabled, <code>false</code> otherwise.
     */
    public static final CmdCodeItem quavaVikIsEnabled = CmdCodeFactory.newCodeNoParams("DEVICE_AUDIT_IS_ENABLED", Boolean.class);

    /**
     * Returns <code>true</code> if app audit is enabled, <code>false</code> otherwise.
     */
    public static final CmdCodeItem appAuditIsEnabled = CmdCodeFactory.newCodeNoParams("APP_AUDIT_IS_ENABLED", Boolean.class);
}
