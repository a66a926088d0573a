/*
 * Static shortcuts that fetch the process-wide ApplicationComponentsManager and forward each
 * request to it. Loading state comes from the manager's loader, and component lookups go to the
 * manager's typed registers. Modules are reached through the registered ModulesManager service
 * module.
 */
package com.quanorix.framework.components;

import android.content.Context;

import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.framework.modules.IDirectAccessModule;
import com.quanorix.framework.modules.IServiceModule;
import com.quanorix.framework.modules.ModulesManager;

/**
 * Helper class for accessing the framework.
 */
@Deprecated
public class ApplicationComponents {

	/**
	 * True only while the loader's state is LOADED, so it reads false before the first load and
	 * again during any reload.
	 */
	public static boolean areComponentsLoaded() {
		ApplicationComponentsManager m = ApplicationComponentsManager.getInstance();
		return m.getComponentsLoader().areComponentsLoaded();
	}


	/**
	 * Returns null when nothing is registered under the key; the register looks up the exact Class
	 * object given.
	 */
	public static <T extends IAndroidApi> T getAndroidApi(Class<T> key) {
		T component = null;
		ApplicationComponentsManager manager = ApplicationComponentsManager.getInstance();
		if (manager != null) {
			component = manager.getAndroidApiComponent(key);
		}
		return component;
	}

	public static Context getApplicationContext() {
		return ApplicationComponentsManager.getInstance().getApplicationContext();
	}

	public static <T extends ILifeTimeComponent> T getLifeTimeComponent(Class<T> key) {
		T component = null;
		ApplicationComponentsManager manager = ApplicationComponentsManager.getInstance();
		if (manager != null) {
			component = manager.getLifeTimeComponent(key);
		}
		return component;
	}

	/**
	 * Two-step lookup: the ModulesManager is fetched from the service-module register, then asked
	 * for the module under the key.
	 */
	public static <T extends IDirectAccessModule> T getModule(Class<T> key) {
		T component = null;
		ApplicationComponentsManager manager = ApplicationComponentsManager.getInstance();
		if (manager != null) {
			component = manager.getServiceModule(ModulesManager.class).getModule(key);
		}
		return component;
	}

	public static <T extends IServiceModule> T getServiceModule(Class<T> key) {
		T component = null;
		ApplicationComponentsManager manager = ApplicationComponentsManager.getInstance();
		if (manager != null) {
			component = manager.getServiceModule(key);
		}
		return component;
	}
}
