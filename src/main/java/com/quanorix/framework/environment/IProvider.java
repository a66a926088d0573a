package com.quanorix.framework.environment;

/**
 * Marker interface for classes which are allowed to be get from Environment as providers.
 */
public interface IProvider {
}
