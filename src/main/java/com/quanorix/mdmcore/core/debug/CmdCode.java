/*
 * Declares the three debug command codes used by the MDM debug module, plus the string keys they
 * are built from. Each code takes no parameters and returns a String.
 */
package com.quanorix.mdmcore.core.debug;

import com.quanorix.framework.commands.CmdCodeFactory;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.NoData;

public class CmdCode extends com.quanorix.commoncore.common.CmdCode {
	public final static CmdCodeItem<NoData, String> DEBUG_GET_MDM_SERVER_TASKS_STATISTICS = CmdCodeFactory.newCodeNoParams(
			Key.DEBUG_GET_MDM_SERVER_TASKS_STATISTICS, String.class);
	public final static CmdCodeItem<NoData, String> DEBUG_GET_MDM_UNFINISHED_SERVER_TASKS = CmdCodeFactory.newCodeNoParams(
			Key.DEBUG_GET_MDM_UNFINISHED_SERVER_TASKS, String.class);
	public final static CmdCodeItem<NoData, String> DEBUG_GET_MDM_UNSENT_REQUESTS = CmdCodeFactory.newCodeNoParams(
			Key.DEBUG_GET_MDM_UNSENT_REQUESTS, String.class);

	/**
	 * Extends the common key interface so these keys sit alongside the inherited ones.
	 * MDMDebugModule binds its handlers to these constants by key.
	 */
	public interface Key extends com.quanorix.commontools.common.CmdCode.Key {
		String DEBUG_GET_MDM_SERVER_TASKS_STATISTICS = "DEBUG_GET_MDM_SERVER_TASKS_STATISTICS";
		String DEBUG_GET_MDM_UNFINISHED_SERVER_TASKS = "DEBUG_GET_MDM_UNFINISHED_SERVER_TASKS";
		String DEBUG_GET_MDM_UNSENT_REQUESTS = "DEBUG_GET_MDM_UNSENT_REQUESTS";
	}
}
