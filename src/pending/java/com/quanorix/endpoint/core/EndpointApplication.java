/*
 * Gives ApplicationBase an EndpointCore through its createCore factory method.
 */
package com.quanorix.endpoint.core;

import com.quanorix.commoncore.core.ApplicationBase;

import unnamed.ApplicationCore;
import unnamed.EndpointCore;

public class EndpointApplication extends ApplicationBase {
	@Override
	protected ApplicationCore createCore() {
		return new EndpointCore();
	}
}
