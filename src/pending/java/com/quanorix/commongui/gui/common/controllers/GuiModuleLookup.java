/*
 * Resolves between ModuleId values and the classes registered for them in ActivityLauncher's
 * loader map, in both directions: by module to get the class, and by class, or by a
 * NavigationStack's root entry, to get the module. Each lookup returns null when nothing matches.
 */
package com.quanorix.commongui.gui.common.controllers;

import java.util.Map;

import app.overlay.ActivityLauncher;

import com.quanorix.logger.Logger;

public abstract class GuiModuleLookup
{
	/**
	 * Only the root entry decides the module, and an empty stack yields null.
	 */
	public static ModuleId findControllerFor(NavigationStack navigationStack) {
		NavigationStack.Entry entry = navigationStack.getRoot();
		if (entry != null) {
			return findControllerByClass(entry.getType());
		}

		return null;
	}

	public static ModuleId findControllerByClass(Class controller) {
		Map<GuiModuleLookup.ModuleId, Class> loaderMap = ActivityLauncher.getLoaderMap();
		// This is a linear scan that compares by reference; if two modules map to the same class,
		// the first in the map's iteration order wins.
		for (Map.Entry<GuiModuleLookup.ModuleId, Class> entry : loaderMap.entrySet()) {
			if (entry.getValue() == controller) {
				return entry.getKey();
			}
		}
		return null;
	}

	public static Class getModuleClass(ModuleId module) {
		Class<?> moduleClass = (Class<?>) ActivityLauncher.getLoaderMap().get(module);
		if (moduleClass == null) {
			Logger.verbose(GuiModuleNavigationPath.class, new Object[] {"0cddf38f8d77dd81c6aeb73215b363df5d51b268f0fa73e5da0e125ba1e6a630", module});
		}
		return moduleClass;
	}

	public static enum ModuleId {
		ANTIVIRUS, ANTISPAM, ANTITHEFT, APPLICATION_CONTROL, SETTINGS, NOTIFICATION_CENTER, SECURITY_AUDIT, ANTIPHISHING, MORE, ACTIVATION, DEVICE_MANAGEMENT, SECURITY_REPORT, APP_LOCK;

		/**
		 * Returns a fresh array in declaration order on each call, so one caller changing it does
		 * not affect another.
		 */
		public static ModuleId[] allValues() {
			return new ModuleId[] {
				ANTIVIRUS, ANTISPAM, ANTITHEFT, APPLICATION_CONTROL, SETTINGS, NOTIFICATION_CENTER, SECURITY_AUDIT, ANTIPHISHING, MORE, ACTIVATION, DEVICE_MANAGEMENT, SECURITY_REPORT, APP_LOCK
			};
		}
	}

}
