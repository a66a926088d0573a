package com.quanorix.commontools.common;

/**
 * Marker interface which denotes the class, that must be kept in source format
 * to prevent malfunction, so we don't want to obfuscate it.
 */
public interface NotObfuscable {

}
