/*
 * Declares uiScreenRotated, a direct command key created by newCodeNoResult with a Boolean class.
 */
package app.config6;

import com.quanorix.framework.commands.DirectCmdCodeFactory;
import com.quanorix.framework.commands.DirectCmdCodeItem;

public abstract class UiKeys extends DirectCmdCodeFactory
{

	// ui
	public static final DirectCmdCodeItem uiScreenRotated = newCodeNoResult(
		"UI_SCREEN_ROTATED", Boolean.class);

}
