/*
 * Registers a file-based debug monitor under the id "mdm_policy".
 */
package com.quanorix.mdmcore.core.debug;

import com.quanorix.debugmonitor.FileDebugMonitorBase;

public class MdmPolicyDebugMonitor extends FileDebugMonitorBase  {

	@Override
	public String getDebugMonitorId() {
		return "mdm_policy";
	}

}
