/*
 * Names help pages as HelpPage constants, each built from a page string.
 */
package com.quanorix.endpoint.common;

import com.quanorix.commontools.common.HelpPage;

public interface HelpEndpoint
{
	String HELP_ROOT_PAGE = "";

	/**
	 * Built from HELP_ROOT_PAGE, so changing that constant changes this page too.
	 */
	HelpPage GLOBAL_HELP_PAGE = new HelpPage(HELP_ROOT_PAGE);

	HelpPage PRIVACY_POLICY = new HelpPage("privacy_policy.htm");

	HelpPage SMS_AND_CALL_FEATURES_REMOVAL = new HelpPage("call_and_sms.htm");

}
