/*
 * Declares an event code for changed application permissions, whose payload is a raw List. The
 * nested Key extends the common event keys, so those keys are also reachable through this Key.
 */
package com.quanorix.endpoint.common;

import com.quanorix.framework.commands.EventCodeFactory;
import com.quanorix.framework.commands.EventCodeItem;

import java.util.List;

public class EndpointEventCode extends EventCodeFactory
{
	// EventCode roots
	public interface Key extends com.quanorix.commoncore.common.EventCode.Key
	{
		String APPLICATION_PERMISSIONS_CHANGED = "APPLICATION_PERMISSIONS_CHANGED";
	}

	// EventCode items		(aliases)
	public static final EventCodeItem<List> APPLICATION_PERMISSIONS_CHANGED = newEventCode(Key.APPLICATION_PERMISSIONS_CHANGED, List.class);
}
