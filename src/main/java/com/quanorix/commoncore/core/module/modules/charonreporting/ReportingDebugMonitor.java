/*
 * A file-based debug monitor identified by the id "reporting".
 */
package com.quanorix.commoncore.core.module.modules.charonreporting;

import com.quanorix.debugmonitor.FileDebugMonitorBase;

public class ReportingDebugMonitor extends FileDebugMonitorBase
{
	@Override
	public String getDebugMonitorId()
	{
		return "reporting";
	}
}
