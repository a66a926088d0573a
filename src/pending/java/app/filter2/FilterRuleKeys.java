/*
 * Declares the command codes for filter rule operations as static CmdCodeItem constants that are
 * built once, when the class is loaded. Each code pairs a string name with one or two classes
 * passed to a CmdCodeFactory method. Every string name here is distinct, so each constant
 * identifies one command. The codes sit alongside whatever the class inherits from RequestKeys.
 */
package app.filter2;

import android.util.Pair;

import app.rules.NameRule;

import java.util.List;

import app.tasks2.Message2;
import tasks2.NameRuleState;

import app.events3.RequestKeys;

import com.quanorix.framework.commands.CmdCodeFactory;
import com.quanorix.framework.commands.CmdCodeItem;

public abstract class FilterRuleKeys extends RequestKeys {

    /**
     * Name rules: add and update are registered with Message2, remove with List and enable with
     * NameRuleState; the single-rule lookup pairs Pair with NameRule.
     */
    public static final CmdCodeItem addNameRules = CmdCodeFactory.newCodeNoResult("ADD_NAME_RULES", Message2.class);
    public static final CmdCodeItem removeNameRules = CmdCodeFactory.newCodeNoResult("REMOVE_NAME_RULES", List.class);
    public static final CmdCodeItem getNameRules = CmdCodeFactory.newCodeNoParams("GET_NAME_RULES", List.class);
    public static final CmdCodeItem getNameRule = CmdCodeFactory.newCode("GET_NAME_RULE", Pair.class, NameRule.class);
    public static final CmdCodeItem enableNameRule = CmdCodeFactory.newCodeNoResult("ENABLE_NAME_RULE", NameRuleState.class);
    public static final CmdCodeItem updateNameRule = CmdCodeFactory.newCodeNoResult("UPDATE_NAME_RULE", Message2.class);

    /**
     * Category rules register add and remove with List, and the query is also registered with
     * List.
     */
    public static final CmdCodeItem addCategoryRules = CmdCodeFactory.newCodeNoResult("ADD_CATEGORY_RULES", List.class);
    public static final CmdCodeItem removeCategoryRules = CmdCodeFactory.newCodeNoResult("REMOVE_CATEGORY_RULES", List.class);
    public static final CmdCodeItem getCategoryRules = CmdCodeFactory.newCodeNoParams("GET_CATEGORY_RULES", List.class);

    /**
     * The setter and getter of the unknown-sources flag both use Boolean.
     */
    public static final CmdCodeItem setBlockUnknownSources = CmdCodeFactory.newCodeNoResult("SET_BLOCK_UNKNOWN_SOURCES", Boolean.class);
    public static final CmdCodeItem getBlockUnknownSources = CmdCodeFactory.newCodeNoParams("GET_BLOCK_UNKNOWN_SOURCES", Boolean.class);

    /**
     * Exception rules mix classes: add is registered with String, remove with List and update with
     * Message2.
     */
    public static final CmdCodeItem removeExceptionRules = CmdCodeFactory.newCodeNoResult("REMOVE_EXCEPTION_RULES", List.class);
    public static final CmdCodeItem updateExceptionRule = CmdCodeFactory.newCodeNoResult("UPDATE_EXCEPTION_RULE", Message2.class);
    public static final CmdCodeItem addExceptionRules = CmdCodeFactory.newCodeNoResult("ADD_EXCEPTION_RULES", String.class);
    public static final CmdCodeItem getExceptionRules = CmdCodeFactory.newCodeNoParams("GET_EXCEPTION_RULES", List.class);

    /**
     * Permission rules register add and remove with Integer, and the query with List.
     */
    public static final CmdCodeItem removePermissionRules = CmdCodeFactory.newCodeNoResult("REMOVE_PERMISSION_RULES", Integer.class);
    public static final CmdCodeItem addPermissionRules = CmdCodeFactory.newCodeNoResult("ADD_PERMISSION_RULES", Integer.class);
    public static final CmdCodeItem getPermissionRules = CmdCodeFactory.newCodeNoParams("GET_PERMISSION_RULES", List.class);
}
