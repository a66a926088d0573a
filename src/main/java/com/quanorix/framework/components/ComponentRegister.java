/*
 * Abstract map from a class key to one component instance, the base of the manager's registers;
 * each subclass decides what onApplicationReload does with the entries.
 */
package com.quanorix.framework.components;

import com.quanorix.logger.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * User is responsible, that registered {@link ILifeTimeComponent}
* will be unregistered by himself, if application lifetime is shorter than component's lifetime
 */
public abstract class ComponentRegister<Base> implements ILifeTimeComponent {
	public Map<Class<? extends Base>, Base> m_components = new ConcurrentHashMap<>();

	public <T extends Base> T getComponent(Class<T>key) {
		return (T) m_components.get(key);
	}

	/**
	 * Returns the live map, which DestroyableComponentsRegister clears directly.
	 */
	public Map<Class<? extends Base>, Base> getComponents() {
		return m_components;
	}

	public <T extends Base> void registerComponent(Class<T> key, T component) {
		// A null key or component is dropped silently, as ConcurrentHashMap rejects nulls.
		if ((key != null) && (component != null)) {
			Logger.verbose(getClass(), "registerComponent(), key=", key, ", component=", component.getClass());
			// Re-registering a key replaces the old component and logs an error; the old one is
			// not destroyed here.
			if (m_components.put(key, component) != null) {
				Logger.error(getClass(), "registerComponent() - component already registered: ", key);
			}
		}
	}

	public <T extends Base> void unregisterComponent(Class<T> key) {
		Logger.verbose(getClass(), "unregisterComponent(), key=", key);
		m_components.remove(key);
	}
}
