package app.filter2;

import android.util.Pair;

import app.rules.NameRule;

import java.util.List;

import app.tasks2.Message2;
import tasks2.NameRuleState;

import app.events3.RequestKeys;

import events2.KeyFactory2;
import events2.Producer;

/**
 * Key constants only. Each pairs a name string with the class given beside it.
 */
public abstract class FilterRuleKeys extends RequestKeys {

    public static final Producer addNameRules = KeyFactory2.setter("ADD_NAME_RULES", Message2.class);
    public static final Producer removeNameRules = KeyFactory2.setter("REMOVE_NAME_RULES", List.class);
    public static final Producer getNameRules = KeyFactory2.getter("GET_NAME_RULES", List.class);
    /**
     * The only key built with a parameter. It takes a Pair class and a NameRule class.
     */
    public static final Producer getNameRule = KeyFactory2.getterWithParam("GET_NAME_RULE", Pair.class, NameRule.class);
    public static final Producer enableNameRule = KeyFactory2.setter("ENABLE_NAME_RULE", NameRuleState.class);
    public static final Producer updateNameRule = KeyFactory2.setter("UPDATE_NAME_RULE", Message2.class);

    public static final Producer addCategoryRules = KeyFactory2.setter("ADD_CATEGORY_RULES", List.class);
    public static final Producer removeCategoryRules = KeyFactory2.setter("REMOVE_CATEGORY_RULES", List.class);
    public static final Producer getCategoryRules = KeyFactory2.getter("GET_CATEGORY_RULES", List.class);

    public static final Producer setBlockUnknownSources = KeyFactory2.setter("SET_BLOCK_UNKNOWN_SOURCES", Boolean.class);
    public static final Producer getBlockUnknownSources = KeyFactory2.getter("GET_BLOCK_UNKNOWN_SOURCES", Boolean.class);

    public static final Producer removeExceptionRules = KeyFactory2.setter("REMOVE_EXCEPTION_RULES", List.class);
    public static final Producer updateExceptionRule = KeyFactory2.setter("UPDATE_EXCEPTION_RULE", Message2.class);
    /**
     * Takes a String, while removing exception rules takes a List. Senders must match each key's
     * class.
     */
    public static final Producer addExceptionRules = KeyFactory2.setter("ADD_EXCEPTION_RULES", String.class);
    public static final Producer getExceptionRules = KeyFactory2.getter("GET_EXCEPTION_RULES", List.class);

    /**
     * Both permission keys carry an Integer, not a List like the other remove keys.
     */
    public static final Producer removePermissionRules = KeyFactory2.setter("REMOVE_PERMISSION_RULES", Integer.class);
    public static final Producer addPermissionRules = KeyFactory2.setter("ADD_PERMISSION_RULES", Integer.class);
    public static final Producer getPermissionRules = KeyFactory2.getter("GET_PERMISSION_RULES", List.class);
}
