/*
 * Holds the endpoint's module addresses, each built by passing a fixed name string to
 * ModuleAddress.
 */
package com.quanorix.endpoint.common;

import com.quanorix.framework.modules.ModuleAddress;

public class EndpointModuleAddresses
{
	public static final ModuleAddress ERA_MANAGED_ACTIVATION = new ModuleAddress("ERA_MANAGED_ACTIVATION");
	public static final ModuleAddress ACCOUNT_ACTIVATION = new ModuleAddress("ACCOUNT_ACTIVATION");
}
