package com.quanorix.framework.components;

import com.quanorix.framework.modules.IServiceModule;
import com.quanorix.framework.proguard.KeepForTests;

/**
 * Store references to our service modules
 */
@Deprecated
public class ServiceModulesManager {

	/**
	 * Gets instance of single module class
	 * @param moduleClass class of the module which instance is requested
	 * @return instance of the module
	 */
	public static <T extends IServiceModule> T get(Class<T> moduleClass) {
		// Only delegates to the application-wide components manager; this class keeps no lookup
		// state of its own.
		return ApplicationComponentsManager.getInstance().getServiceModule(moduleClass);
	}

	/**
	 * Register module implementation
	 * @param moduleClass module class descriptor (Class<T> part),
	 * @param moduleInstance module instance - has to be instance of a class that is passed as descriptor (moduleClass)
	 */
	@Deprecated
	public static <T extends IServiceModule> void register(Class<T> moduleClass, T moduleInstance) {
		// Writes into the same store that ApplicationComponentsManager and getComponent read from.
		ApplicationComponentsManager.getInstance().registerServiceModule(moduleClass, moduleInstance);
	}

	/**
	 * Unregister module implementation
	 *
	 * @param moduleClass module class descriptor (Class<T> part)
	 */
	@KeepForTests
	public static <T extends IServiceModule> void unRegister(Class<T> moduleClass) {
		// Removes the registration from the shared components manager.
		ApplicationComponentsManager.getInstance().unregisterServiceModule(moduleClass);
	}
}
