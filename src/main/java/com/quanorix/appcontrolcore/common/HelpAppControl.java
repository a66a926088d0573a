/*
 * Constants for the application-control help pages, each wrapping an .htm file name in a HelpPage.
 * Interface fields are implicitly public static final, so each HelpPage is created once, when the
 * interface is first initialised.
 */
package com.quanorix.appcontrolcore.common;

import com.quanorix.commontools.common.HelpPage;

public interface HelpAppControl {
	/**
	 * Entry page of the help, used for the main screen.
	 */
	HelpPage MAIN_PAGE = new HelpPage("application_control.htm");
	HelpPage RULES = new HelpPage("application_control_rules.htm");
	HelpPage RULES_NAME = new HelpPage("application_control_rules_name.htm");
	HelpPage RULES_NAME_ADD = new HelpPage("application_control_rules_name_add.htm");
	HelpPage RULES_CATEGORY = new HelpPage("application_control_rules_category.htm");
	HelpPage RULES_CATEGORY_ADD = new HelpPage("application_control_rules_category_add.htm");
	HelpPage RULES_PERMISSION = new HelpPage("application_control_rules_permission.htm");
	HelpPage RULES_PERMISSION_ADD = new HelpPage("application_control_rules_permission_add.htm");
	HelpPage RULES_SOURCE = new HelpPage("application_control_rules_source.htm");
	/**
	 * Both exception pages use application_control_exceptions file names, not the rules_ prefix
	 * their constant names suggest.
	 */
	HelpPage RULES_EXCEPTION = new HelpPage("application_control_exceptions.htm");
	HelpPage RULES_EXCEPTION_ADD = new HelpPage("application_control_exceptions_add.htm");
	HelpPage INSTALLED_APPS = new HelpPage("application_control_installed_apps.htm");
	HelpPage APPS_AUDIT = new HelpPage("application_control_apps_audit.htm");
	/**
	 * Last constant; a new page needs only another line in this same form.
	 */
	HelpPage USAGE = new HelpPage("application_control_usage.htm");
}
