/*
 * Identifies GUI modules and maps between a module id and its root page controller class, using
 * the table from GuiTools.
 */
package com.quanorix.commongui.gui.common.controllers;

import com.quanorix.commongui.androidapi.GuiTools;
import com.quanorix.logger.Logger;

import java.util.Map;

public class GuiModule {
	public static enum GuiModuleId {
		ANTIVIRUS,
		ANTISPAM,
		ANTITHEFT,
		APPLICATION_CONTROL,
		SETTINGS, 
		NOTIFICATION_CENTER,
		SECURITY_AUDIT,
		ANTIPHISHING,
		MORE,
		ACTIVATION,
		DEVICE_MANAGEMENT,
		SECURITY_REPORT,
		APP_LOCK
	}

	public static GuiModuleId getModuleId(Class<?> rootController) {
		for (Map.Entry<GuiModuleId, Class<?>> entry : GuiTools.getModulesRootControllers().entrySet()) {
			// Compares classes by identity; an unregistered class gives null.
			if (entry.getValue() == rootController) {
				return entry.getKey();
			}
		}
		return null;
	}

	public static Class<?> getRootPage(GuiModuleId id) {
		Class<?> root = GuiTools.getModulesRootControllers().get(id);
		// Logs a missing root but still returns null to the caller.
		if (root == null) {
			Logger.error(GuiModuleNavigationPath.class, "root() - not found for ", id);
		}
		return root;
	}

	public static GuiModuleId getModuleId(NavigationStack stack) {
		NavigationStack.Entry item = stack.getRoot();
		// A stack without a root entry has no module.
		if (item != null) {
			return getModuleId(item.getType());
		}
		return null;
	}


}
