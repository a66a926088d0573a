package com.quanorix.commoncore.core.database;

import com.quanorix.commontools.core.library.Utils;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.ApplicationComponentsManager;

/**
 * Provides database instances registered as life-time components, creating and registering
 * a new instance when the requested one does not exist yet.
 */
public class DatabaseRegister {


	/**
	 * Synchronized so that concurrent first requests for the same class create and register only
	 * one instance. The instance is not opened here.
	 */
	synchronized public static <T extends DatabaseBase> T getDatabase(Class<T> tClass) {
		DatabaseBase databaseBase = ApplicationComponents.getLifeTimeComponent(tClass);
		if (databaseBase == null) {
			databaseBase = Utils.getInstance(tClass, tClass);
			registerDatabase(tClass, (T) databaseBase);
		}
		// Unchecked cast. It relies on the component registered under tClass being a T.
		return (T) databaseBase;
	}


	public static <T extends DatabaseBase> void registerDatabase(Class<T> tClass, T instance) {
		ApplicationComponentsManager.getInstance().registerLifeTimeComponent(tClass, instance);
	}


}
