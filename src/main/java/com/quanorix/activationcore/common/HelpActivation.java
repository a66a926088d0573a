package com.quanorix.activationcore.common;

import com.quanorix.commontools.common.HelpPage;

/**
 * Help pages for activation module
 *
 */
public interface HelpActivation {
    /**
     * Help page for license topics, identified by its file name.
     */
    HelpPage LICENSE = new HelpPage("license.htm");
}
