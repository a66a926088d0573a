package com.quanorix.framework.components;

/**
 * General android application mode.
 */
public class ApplicationMode {
}
