package com.quanorix.commontools.common;

import com.quanorix.framework.commands.DirectCmdCodeFactory;
import com.quanorix.framework.commands.DirectCmdCodeItem;
import com.quanorix.framework.commands.NoData;

/**
 * Direct commands addressed to AppCore and GUI which are specific for COMMONTOOLS application.
 */
public class DirectCmdCode extends DirectCmdCodeFactory
{

	public interface Key
	{
		String UI_SCREEN_ROTATED = "UI_SCREEN_ROTATED";
	}

	public static final DirectCmdCodeItem<Boolean, NoData> UI_SCREEN_ROTATED = DirectCmdCodeFactory.newCodeNoResult(Key.UI_SCREEN_ROTATED, Boolean.class);
}
