package com.quanorix.framework.commands;

/**
 * Special class, which tells that no params or result is expected. It is used
 * with command instancies which require <TParams, TResults> attributes.
 */
public class NoData {
    /**
     * Shared instance. The helpers in this package pass null for NoData params instead.
     */
    public static NoData DEFAULT = new NoData();
}
