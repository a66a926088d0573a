/*
 * Points antiphishing help at the page file antiphishing.htm through one HelpPage constant.
 */
package com.quanorix.antiphishingcore.common;

import com.quanorix.commontools.common.HelpPage;

public interface HelpAntiphishing {
    HelpPage MAIN_PAGE = new HelpPage("antiphishing.htm");
}
