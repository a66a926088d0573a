/*
 * Four HelpPage constants for the filter's help topics, each built from its own .htm file name:
 * main page, rules, adding rules and history.
 */
package com.quanorix.antispamcore.common;

import com.quanorix.commontools.common.HelpPage;

public interface HelpAntispam {
    public static final HelpPage MAIN_PAGE = new HelpPage("sms_call_filter.htm");
    public static final HelpPage RULES = new HelpPage("sms_call_filter_rules.htm");
    public static final HelpPage RULES_ADD = new HelpPage("sms_call_filter_rules_add.htm");
    public static final HelpPage HISTORY = new HelpPage("sms_call_filter_history.htm");
}
