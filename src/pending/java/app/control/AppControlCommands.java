package app.control;

import android.util.Pair;

import app.events3.RequestKeys;

import app.rules.ApplicationInfo2;

import app.rules.Rule;

import app.monitor.AppRegistry;

import keys.KeyFactory2;

import keys.Producer;

import java.util.List;

/**
 * command keys take a payload, query keys return a value, and request keys take a key and return a
 * value. The two usage keys are commands despite their get names, while AppControlEvents defines
 * GET_..._RESULT events that carry a List.
 */
public abstract class AppControlCommands extends RequestKeys {
    /**
     * Expects {@link Boolean}.
     */
    public static final Producer appControlSetActiveKey = KeyFactory2.command("APP_CONTROL_SET_ACTIVE", Boolean.class);

    /**
     * Returns {@link Boolean}.
     */
    public static final Producer blockingIsActiveKey = KeyFactory2.query("BLOCKING_IS_ACTIVE", Boolean.class);

    /**
     * Expects {@link Boolean}.
     */
    public static final Producer blockingSetActiveKey = KeyFactory2.command("BLOCKING_SET_ACTIVE", Boolean.class);

    /**
     * Returns {@link Boolean}.
     */
    public static final Producer isUsageMonitoringAvailableKey = KeyFactory2.query("IS_USAGE_MONITORING_AVAILABLE", Boolean.class);

    /**
     * Returns {@link List}.
     */
    public static final Producer getUserOutOfComplianceAppsKey = KeyFactory2.query("GET_USER_OUT_OF_COMPLIANCE_APPLICATIONS", List.class);

    /**
     * Returns {@link List}.
     */
    public static final Producer getAllOutOfComplianceAppsKey = KeyFactory2.query("GET_ALL_OUT_OF_COMPLIANCE_APPLICATIONS", List.class);

    /**
     * Returns {@link List}.
     */
    public static final Producer getInComplianceAppsListKey = KeyFactory2.query("GET_IN_COMPLIANCE_APPS_LIST", List.class);

    /**
     * Takes {@link String} as request key and {@link AppControlInfo} is returned.
     */
    public static final Producer getComplianceDetailKey = KeyFactory2.request("GET_COMPLIANCE_DETAIL", String.class, AppControlInfo.class);

    /**
     * Takes {@link Rule} as request key and {@link List} is returned.
     */
    public static final Producer getAppsMatchedByRuleKey = KeyFactory2.request("GET_APPS_MATCHED_BY_RULE", Rule.class, List.class);

    /**
     * Expects {@link ApplicationInfo2}.
     */
    public static final Producer installRequiredAppKey = KeyFactory2.command("INSTALL_REQUIRED_APP", ApplicationInfo2.class);

    /**
     * Returns {@link AppRegistry}.
     */
    public static final Producer getApplicationsSecurityStatusKey = KeyFactory2.query("GET_APPLICATIONS_SECURITY_STATUS", AppRegistry.class);

    /**
     * Expects {@link Boolean}.
     */
    public static final Producer appControlUsageMonitoringSetActiveKey = KeyFactory2.command("APP_CONTROL_USAGE_MONITORING_SET_ACTIVE", Boolean.class);

    /**
     * Expects {@link Long}.
     */
    public static final Producer getOutOfComplianceAppsUsageKey = KeyFactory2.command("GET_OUT_OF_COMPLIANCE_APPS_USAGE", Long.class);

    /**
     * Expects {@link Pair}.
     */
    public static final Producer getOneAppUsageKey = KeyFactory2.command("GET_ONE_APP_USAGE", Pair.class);
}
