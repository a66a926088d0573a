package com.quanorix.antitheftgui.androidapi;

import com.quanorix.antitheft.R;
import com.quanorix.commoncore.androidapi.SubscriberIdentityModule;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;

/**
 * Adds antitheft SIM naming to the common GuiTools.
 */
public class GuiTools extends com.quanorix.commongui.androidapi.GuiTools {

	/**
	 * Generates the current SIM's name from its operator name
	 * 
	 */
	public static String generateCurrentSimName() {
		return generateSimName(AndroidApiServiceManager.get(SubscriberIdentityModule.class).getOperatorName());
	}
	
	/**
	 * Generates a SIM's name from the given operator name
	 */
	public static String generateSimName(String operatorName) {
		// The operator name is inserted into the antitheft_sim_name string resource.
		return GuiResources.getString(R.string.antitheft_sim_name, operatorName);
	}
}
