/*
 * Keeps the inherited reporting modules by calling super first, then adds the license reporting
 * module for every mode.
 */
package com.quanorix.endpoint.core;

import com.quanorix.commoncore.core.initializers.ReportingInitializer;
import com.quanorix.commoncore.core.module.modules.charonreporting.LicenseReportingModule;

public class EndpointReportingInitializer extends ReportingInitializer {
	@Override
	public void registerModules() {
		super.registerModules();

		forAllModes().registerCoreModules(LicenseReportingModule.class);
	}
}
