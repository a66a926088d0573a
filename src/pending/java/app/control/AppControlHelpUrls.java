package app.control;

import com.quanorix.commontools.common.HelpPage;

/**
 * Help pages for application control.
 */
public interface AppControlHelpUrls {

    /**
     * Base link to {@code application_control.htm}.
     */
    HelpPage applicationControlHelp = new HelpPage("application_control.htm");

    /**
     * Base link to {@code application_control_rules_name.htm}.
     */
    HelpPage rulesNameHelp = new HelpPage("application_control_rules_name.htm");

    /**
     * Link to {@code application_control_rules_name_add.htm}.
     */
    HelpPage rulesNameAddHelp = new HelpPage("application_control_rules_name_add.htm");

    /**
     * Base link to {@code application_control_rules_category.htm}.
     */
    HelpPage rulesCategoryHelp = new HelpPage("application_control_rules_category.htm");

    /**
     * Link to {@code application_control_rules_category_add.htm}.
     */
    HelpPage rulesCategoryAddHelp = new HelpPage("application_control_rules_category_add.htm");

    /**
     * Base link to {@code application_control_rules_permission.htm}.
     */
    HelpPage rulesPermissionHelp = new HelpPage("application_control_rules_permission.htm");

    /**
     * Link to {@code application_control_rules_permission_add.htm}.
     */
    HelpPage rulesPermissionAddHelp = new HelpPage("application_control_rules_permission_add.htm");

    /**
     * Link to {@code application_control_rules_source.htm}.
     */
    HelpPage rulesSourceHelp = new HelpPage("application_control_rules_source.htm");

    /**
     * Link to {@code application_control_exceptions.htm}.
     */
    HelpPage exceptionsHelp = new HelpPage("application_control_exceptions.htm");

    /**
     * Link to {@code application_control_exceptions_add.htm}.
     */
    HelpPage exceptionsAddHelp = new HelpPage("application_control_exceptions_add.htm");

    /**
     * Link to {@code application_control_installed_apps.htm}.
     */
    HelpPage installedAppsHelp = new HelpPage("application_control_installed_apps.htm");

    /**
     * Link to {@code application_control_apps_audit.htm}.
     */
    HelpPage appsAuditHelp = new HelpPage("application_control_apps_audit.htm");

    /**
     * Link to {@code application_control_usage.htm}.
     */
    HelpPage usageHelp = new HelpPage("application_control_usage.htm");
}
