/*
 * Builds a localized string from the current network operator's name, read from the TelephonyInfo
 * component held by the global environment.
 */
package app.strings;

import app.overlay.ActivityLauncher;
import com.quanorix.commongui.androidapi.GuiResources;
import app.resources2.SecondaryResourceIds;
import com.quanorix.framework.environment.EnvironmentHolder;
import device2.TelephonyInfo;

public abstract class LocaleStrings extends ActivityLauncher
{
	public static String getLocalizedValue()
	{
		TelephonyInfo mgr = EnvironmentHolder.getEnvironment().getComponent(TelephonyInfo.class);
		return localize(mgr.getOperatorName());
	}
	
	public static String localize(String formatString)
	{
		// The argument is inserted into the resource string as a format argument; it is not used
		// as the format itself.
		return GuiResources.getString(SecondaryResourceIds.resourceId, formatString);
	}
}
