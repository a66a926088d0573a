/*
 * Holds the framework module address for device audit, built from the string DEVICE_AUDIT.
 */
package com.quanorix.securityauditcore.common;

import com.quanorix.framework.modules.ModuleAddress;

/**
 * Addresses of framework modules.
 */
public class ModuleAddresses {
	public static final ModuleAddress DEVICE_AUDIT = new ModuleAddress("DEVICE_AUDIT");
}
