package com.quanorix.commontools.common;

/**
 * types of debugging available for opening from info page
 */
public enum DebugMode {
    APPLICATION_DEBUG,
    MDM_DEBUG
}
