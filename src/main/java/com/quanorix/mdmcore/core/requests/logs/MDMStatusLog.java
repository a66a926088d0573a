/*
 * Base for status requests that carry log data. It fixes the status type name, and the
 * one-argument constructor passes a null result listener.
 */
package com.quanorix.mdmcore.core.requests.logs;

import com.quanorix.mdmcore.core.requests.base.MDMStatusType;
import com.quanorix.mdmcore.core.requests.base.MdmRequestBase;

/*
 * MDMStatusLog
 * status request that contains log data
 */
public abstract class MDMStatusLog extends MDMStatusType {
	public MDMStatusLog(String statusTypeName) {
		this(null, statusTypeName);
	}
	
	public MDMStatusLog(MdmRequestBase.OnResultListener resultListener, String statusTypeName) {
		super(resultListener, statusTypeName);
	}
}
