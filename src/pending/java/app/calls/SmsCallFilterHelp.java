/*
 * Holds the help pages for the SMS and call filter screens; interface fields are implicitly
 * public, static and final.
 */
package app.calls;

import com.quanorix.commontools.common.HelpPage;

public interface SmsCallFilterHelp {
    HelpPage mainPage = new HelpPage("sms_call_filter.htm");
    HelpPage rulesPage = new HelpPage("sms_call_filter_rules.htm");
    HelpPage addRulePage = new HelpPage("sms_call_filter_rules_add.htm");
    HelpPage historyPage = new HelpPage("sms_call_filter_history.htm");
}
