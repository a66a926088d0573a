/*
 * Static factories that wrap a command code, optionally with a data expression, or an event code
 * into wizard actions that do nothing until executed.
 */
package com.quanorix.commongui.gui.wizard.action;

import com.quanorix.commongui.gui.wizard.expression.Expression;
import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.CmdCodeItem;

public class Actions
{
	public static <T> WizardAction<T> command(CmdCodeItem cmdCode,Expression<T> commandData)
	{
		return new CommandAction<T>(cmdCode,commandData);
	}

	public static <T> WizardAction<T> lastEventStatus(CacheableEventCodeItem<T> eventCode)
	{
		return new LastEventStatusAction<T>(eventCode);
	}

	/**
	 * The action built here has no data expression, so its command is sent with null data.
	 */
	public static <T> WizardAction<T> command(CmdCodeItem cmdCode)
	{
		return new CommandAction<T>(cmdCode);
	}
}
