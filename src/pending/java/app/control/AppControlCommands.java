package app.control;

import android.util.Pair;

import app.events3.RequestKeys;

import app.rules.ApplicationInfo2;

import app.rules.Rule;

import app.monitor.AppRegistry;

import com.quanorix.framework.commands.CmdCodeFactory;
import com.quanorix.framework.commands.CmdCodeItem;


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
    public static final CmdCodeItem appControlSetActiveKey = CmdCodeFactory.newCodeNoResult("APP_CONTROL_SET_ACTIVE", Boolean.class);

    /**
     * Returns {@link Boolean}.
     */
    public static final CmdCodeItem blockingIsActiveKey = CmdCodeFactory.newCodeNoParams("BLOCKING_IS_ACTIVE", Boolean.class);

    /**
     * Expects {@link Boolean}.
     */
    public static final CmdCodeItem blockingSetActiveKey = CmdCodeFactory.newCodeNoResult("BLOCKING_SET_ACTIVE", Boolean.class);

    /**
     * Returns {@link Boolean}.
     */
    public static final CmdCodeItem isUsageMonitoringAvailableKey = CmdCodeFactory.newCodeNoParams("IS_USAGE_MONITORING_AVAILABLE", Boolean.class);

    /**
     * Returns {@link List}.
     */
    public static final CmdCodeItem getUserOutOfComplianceAppsKey = CmdCodeFactory.newCodeNoParams("GET_USER_OUT_OF_COMPLIANCE_APPLICATIONS", List.class);

    /**
     * Returns {@link List}.
     */
    public static final CmdCodeItem getAllOutOfComplianceAppsKey = CmdCodeFactory.newCodeNoParams("GET_ALL_OUT_OF_COMPLIANCE_APPLICATIONS", List.class);

    /**
     * Returns {@link List}.
     */
    public static final CmdCodeItem getInComplianceAppsListKey = CmdCodeFactory.newCodeNoParams("GET_IN_COMPLIANCE_APPS_LIST", List.class);

    /**
     * Takes {@link String} as request key and {@link AppControlInfo} is returned.
     */
    public static final CmdCodeItem getComplianceDetailKey = CmdCodeFactory.newCode("GET_COMPLIANCE_DETAIL", String.class, AppControlInfo.class);

    /**
     * Takes {@link Rule} as request key and {@link List} is returned.
     */
    public static final CmdCodeItem getAppsMatchedByRuleKey = CmdCodeFactory.newCode("GET_APPS_MATCHED_BY_RULE", Rule.class, List.class);

    /**
     * Expects {@link ApplicationInfo2}.
     */
    public static final CmdCodeItem installRequiredAppKey = CmdCodeFactory.newCodeNoResult("INSTALL_REQUIRED_APP", ApplicationInfo2.class);

    /**
     * Returns {@link AppRegistry}.
     */
    public static final CmdCodeItem getApplicationsSecurityStatusKey = CmdCodeFactory.newCodeNoParams("GET_APPLICATIONS_SECURITY_STATUS", AppRegistry.class);

    /**
     * Expects {@link Boolean}.
     */
    public static final CmdCodeItem appControlUsageMonitoringSetActiveKey = CmdCodeFactory.newCodeNoResult("APP_CONTROL_USAGE_MONITORING_SET_ACTIVE", Boolean.class);

    /**
     * Expects {@link Long}.
     */
    public static final CmdCodeItem getOutOfComplianceAppsUsageKey = CmdCodeFactory.newCodeNoResult("GET_OUT_OF_COMPLIANCE_APPS_USAGE", Long.class);

    /**
     * Expects {@link Pair}.
     */
    public static final CmdCodeItem getOneAppUsageKey = CmdCodeFactory.newCodeNoResult("GET_ONE_APP_USAGE", Pair.class);
}
