/*
 * Keeps one cached instance per task class in a static Hashtable: get returns the cached one or
 * builds it through the public no-argument constructor, and unload removes it so the next get
 * builds a new one.
 */
package com.quanorix.commoncore.core.taskworker;

import com.quanorix.framework.taskworker.TaskBase;
import com.quanorix.logger.Logger;

import java.util.Hashtable;

public class TaskLoader {

	public static Hashtable<Class<?>, Object> m_loaded = new Hashtable<Class<?>, Object>();

	public static <T extends TaskBase> T get(Class<T> clazz) {
		T service = (T) m_loaded.get(clazz);
		if (service == null) {
			service = loadInstance(clazz);
		}
		return service;
	}

	public static <T extends TaskBase> T loadInstance(Class<T> clazz) {
		T service = null;
		try {
			service = clazz.getConstructor().newInstance();

			m_loaded.put(clazz, service);
			Logger.verbose(TaskLoader.class, "loadInstance new instance loaded ", clazz);
		}
		catch (Exception e) {
			Logger.error(TaskLoader.class, "loadInstance failed ", clazz);
		}

		return service;
	}

	public static <T extends TaskBase> void unload(Class<T> clazz) {
		if (clazz != null) {
			m_loaded.remove(clazz);
		}
	}
}
