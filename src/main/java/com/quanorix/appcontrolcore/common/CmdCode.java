package com.quanorix.appcontrolcore.common;

import android.util.Pair;

import com.quanorix.appcontrolcore.common.rule.AppControlRuleBase;
import com.quanorix.appcontrolcore.common.rule.RequiredApplicationRule;
import com.quanorix.appcontrolcore.core.modules.ApplicationsCompliance;
import com.quanorix.commoncore.modules.SuspendAppsModule;
import com.quanorix.commontools.common.entities.Interval;
import com.quanorix.framework.commands.CmdCodeFactory;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.NoData;

import java.util.List;

/**
 * Because this class extends the common core CmdCode, the items declared there are also reachable
 * through this class.
 */
public class CmdCode extends com.quanorix.commoncore.common.CmdCode {

    /**
     * Each key string equals its constant name, and each item below is built from the key of the
     * same name.
     */
    public interface Key extends com.quanorix.commoncore.common.CmdCode.Key {

        /**
         * Used by APP_CONTROL_SET_ACTIVE, a set-style code that takes a Boolean and returns
         * nothing.
         */
        String APP_CONTROL_SET_ACTIVE = "APP_CONTROL_SET_ACTIVE";
        String BLOCKING_IS_ACTIVE = "BLOCKING_IS_ACTIVE";
        String BLOCKING_SET_ACTIVE = "BLOCKING_SET_ACTIVE";
        String IS_USAGE_MONITORING_AVAILABLE = "IS_USAGE_MONITORING_AVAILABLE";
        String BLOCK_EXCEPTIONS_IS_ACTIVE = "BLOCK_EXCEPTIONS_IS_ACTIVE";
        /**
         * The user-apps and all-apps out-of-compliance keys both back no-parameter codes whose
         * result is a raw List.
         */
        String GET_USER_OUT_OF_COMPLIANCE_APPLICATIONS = "GET_USER_OUT_OF_COMPLIANCE_APPLICATIONS";
        String GET_ALL_OUT_OF_COMPLIANCE_APPLICATIONS = "GET_ALL_OUT_OF_COMPLIANCE_APPLICATIONS";
        /**
         * The raw List result leaves the element type unchecked, so callers cast the elements
         * themselves.
         */
        String GET_IN_COMPLIANCE_APPS_LIST = "GET_IN_COMPLIANCE_APPS_LIST";
        /**
         * Backs a code that takes a String and returns one ApplicationCompliance.
         */
        String GET_COMPLIANCE_DETAIL = "GET_COMPLIANCE_DETAIL";
        /**
         * Backs a code that takes an AppControlRuleBase and returns a raw List.
         */
        String GET_APPS_MATCHED_BY_RULE = "GET_APPS_MATCHED_BY_RULE";
        /**
         * Backs a code that takes a RequiredApplicationRule and returns nothing.
         */
        String INSTALL_REQUIRED_APP = "INSTALL_REQUIRED_APP";
        /**
         * Backs a no-parameter code whose result is an ApplicationsCompliance.
         */
        String GET_APPLICATIONS_SECURITY_STATUS = "GET_APPLICATIONS_SECURITY_STATUS";
        /**
         * Backs a code that takes a Boolean on/off value and returns nothing.
         */
        String APP_CONTROL_USAGE_MONITORING_SET_ACTIVE = "APP_CONTROL_USAGE_MONITORING_SET_ACTIVE";
        /**
         * The three usage keys back codes that declare NoData as their result and take a Long, an
         * Interval and a Pair respectively. The EventCode class in this package declares matching
         * _RESULT events, each carrying a List.
         */
        String GET_OUT_OF_COMPLIANCE_APPS_USAGE = "GET_OUT_OF_COMPLIANCE_APPS_USAGE";
        String GET_ALL_APPS_USAGE_BY_HOUR = "GET_ALL_APPS_USAGE_BY_HOUR";
        /**
         * Pair here is android.util.Pair used raw, so the types of its two members are not
         * checked.
         */
        String GET_ONE_APP_USAGE = "GET_ONE_APP_USAGE";
        /**
         * Backs a code that takes a SuspendAppsModule.SuspendAppsRequest and returns nothing.
         */
        String UPDATE_PACKAGES_SUSPEND_STATE = "UPDATE_PACKAGES_SUSPEND_STATE";
    }

    /**
     * The Boolean is the parameter and NoData the result, so senders pass the on/off value and get
     * nothing back.
     */
    public static final CmdCodeItem<Boolean, NoData> APP_CONTROL_SET_ACTIVE =
            CmdCodeFactory.newCodeNoResult(Key.APP_CONTROL_SET_ACTIVE, Boolean.class);
    /**
     * The reverse pair, NoData then Boolean, marks a query that takes nothing and answers true or
     * false.
     */
    public static final CmdCodeItem<NoData, Boolean> BLOCKING_IS_ACTIVE =
            CmdCodeFactory.newCodeNoParams(Key.BLOCKING_IS_ACTIVE, Boolean.class);
    public static final CmdCodeItem<Boolean, NoData> BLOCKING_SET_ACTIVE =
            CmdCodeFactory.newCodeNoResult(Key.BLOCKING_SET_ACTIVE, Boolean.class);
    public static final CmdCodeItem<NoData, Boolean> IS_USAGE_MONITORING_AVAILABLE =
            CmdCodeFactory.newCodeNoParams(Key.IS_USAGE_MONITORING_AVAILABLE, Boolean.class);
    /**
     * Same query shape as BLOCKING_IS_ACTIVE and IS_USAGE_MONITORING_AVAILABLE.
     */
    public static final CmdCodeItem<NoData, Boolean> BLOCK_EXCEPTIONS_IS_ACTIVE =
            CmdCodeFactory.newCodeNoParams(Key.BLOCK_EXCEPTIONS_IS_ACTIVE, Boolean.class);
    /**
     * Returns List of out of compliance user applications.
     */
    public static final CmdCodeItem<NoData, List> GET_USER_OUT_OF_COMPLIANCE_APPLICATIONS =
            CmdCodeFactory.newCodeNoParams(Key.GET_USER_OUT_OF_COMPLIANCE_APPLICATIONS, List.class);
    /**
     * Returns List of all out of compliance applications.
     */
    public static final CmdCodeItem<NoData, List> GET_ALL_OUT_OF_COMPLIANCE_APPLICATIONS =
            CmdCodeFactory.newCodeNoParams(Key.GET_ALL_OUT_OF_COMPLIANCE_APPLICATIONS, List.class);

    /**
     * Returns List of applications which are in compliance.
     */
    public static final CmdCodeItem<NoData, List> GET_IN_COMPLIANCE_APPS_LIST =
            CmdCodeFactory.newCodeNoParams(Key.GET_IN_COMPLIANCE_APPS_LIST, List.class);

    /**
     * Returns object ApplicationCompliance which contains information about compliance of one application.
     */
    public static final CmdCodeItem<String, ApplicationCompliance> GET_COMPLIANCE_DETAIL =
            CmdCodeFactory.newCode(Key.GET_COMPLIANCE_DETAIL, String.class, ApplicationCompliance.class);

    /**
     * Returns List of applications which are matched by given rule.
     */
    public static final CmdCodeItem<AppControlRuleBase, List> GET_APPS_MATCHED_BY_RULE =
            CmdCodeFactory.newCode(Key.GET_APPS_MATCHED_BY_RULE, AppControlRuleBase.class, List.class);

    /**
     * Installs required app.
     */
    public static final CmdCodeItem<RequiredApplicationRule, NoData> INSTALL_REQUIRED_APP =
            CmdCodeFactory.newCodeNoResult(Key.INSTALL_REQUIRED_APP, RequiredApplicationRule.class);

    /**
     * Gets applications security status.
     */
    public static final CmdCodeItem<NoData, ApplicationsCompliance> GET_APPLICATIONS_SECURITY_STATUS =
            CmdCodeFactory.newCodeNoParams(Key.GET_APPLICATIONS_SECURITY_STATUS, ApplicationsCompliance.class);

    /**
     * Sets usage monitoring on/off.
     */
    public static final CmdCodeItem<Boolean, NoData> APP_CONTROL_USAGE_MONITORING_SET_ACTIVE =
            CmdCodeFactory.newCodeNoResult(Key.APP_CONTROL_USAGE_MONITORING_SET_ACTIVE, Boolean.class);

    /**
     * Gets usage monitoring data for out of compliance apps.
     */
    public static final CmdCodeItem<Long, NoData> GET_OUT_OF_COMPLIANCE_APPS_USAGE =
            CmdCodeFactory.newCodeNoResult(Key.GET_OUT_OF_COMPLIANCE_APPS_USAGE, Long.class);

    /**
     * Gets usage monitoring data for all applications by hour.
     */
    public static final CmdCodeItem<Interval, NoData> GET_ALL_APPS_USAGE_BY_HOUR =
            CmdCodeFactory.newCodeNoResult(Key.GET_ALL_APPS_USAGE_BY_HOUR, Interval.class);

    /**
     * Gets usage monitoring data for application.
     */
    public static final CmdCodeItem<Pair, NoData> GET_ONE_APP_USAGE =
            CmdCodeFactory.newCodeNoResult(Key.GET_ONE_APP_USAGE, Pair.class);
    /**
     * Updates packages suspend state to the system
     */
    public static final CmdCodeItem<SuspendAppsModule.SuspendAppsRequest, NoData> UPDATE_PACKAGES_SUSPEND_STATE =
            CmdCodeFactory.newCodeNoResult(Key.UPDATE_PACKAGES_SUSPEND_STATE, SuspendAppsModule.SuspendAppsRequest.class);
}
