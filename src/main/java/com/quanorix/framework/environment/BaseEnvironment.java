/*
 * Resolves components, modules and providers for callers through the IEnvironment contract.
 * Components are looked up in the ApplicationComponentsManager singleton, routed by which marker
 * interface the requested class extends. Modules come from the ModulesManager service module.
 * Providers are created by reflection on first request and cached per class, so later calls for
 * the same class return the same instance.
 */
package com.quanorix.framework.environment;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.framework.common.INativeApi;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.ApplicationComponentsManager;
import com.quanorix.framework.components.IComponent;
import com.quanorix.framework.components.ILifeTimeComponent;
import com.quanorix.framework.modules.IDirectAccessModule;
import com.quanorix.framework.modules.IServiceModule;
import com.quanorix.framework.modules.ModulesManager;
import com.quanorix.framework.proguard.KeepForTests;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.ReflectionUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BaseEnvironment implements IEnvironment {

	/**
	 * Cache of provider instances keyed by their class; getProvider fills each entry once.
	 */
	public Map<Class, IProvider> m_providersMap = new ConcurrentHashMap<>();

	@Override
	@Nullable
	public Context getApplicationContext() {
		return ApplicationComponents.getApplicationContext();
	}

	@Override
	@Nullable
	public <T extends IComponent> T getComponent(@NonNull Class<T> key) {
		IComponent component = null;
		// The checks run in this order, so a class extending more than one of these interfaces is
		// resolved by the first match; one implementing both IAndroidApi and IServiceModule is
		// looked up only as an Android API component.
		if (IAndroidApi.class.isAssignableFrom(key)) {
			component = ApplicationComponentsManager.getInstance().getAndroidApiComponent((Class) key);
		} else if (INativeApi.class.isAssignableFrom(key)) {
			component = ApplicationComponentsManager.getInstance().getNativeApiComponent((Class) key);
		} else if (ILifeTimeComponent.class.isAssignableFrom(key)) {
			component = ApplicationComponentsManager.getInstance().getLifeTimeComponent((Class) key);
		} else if (IServiceModule.class.isAssignableFrom(key)) {
			component = ApplicationComponentsManager.getInstance().getServiceModule((Class) key);
		} else {
			// An unmatched key is logged and null is returned rather than an exception thrown.
			Logger.error(BaseEnvironment.class, "getComponent - wrong key: ", key);
		}
		//noinspection unchecked
		return (T) component;
	}

	@Override
	@Nullable
	public <T extends IDirectAccessModule> T getModule(@NonNull Class<T> key) {
		return ApplicationComponentsManager.getInstance().getServiceModule(ModulesManager.class).getModule(key);
	}

	@Override
	@KeepForTests
	@Nullable
	public <T extends IProvider> T getProvider(@NonNull Class<T> key) {
		// Fast path: a cached provider is returned without taking the lock.
		IProvider provider = m_providersMap.get(key);
		if (provider == null) {
			// The map is read again under the lock so two threads racing through getProvider on
			// the same missing key don't both instantiate it.
			synchronized (m_providersMap) {
				provider = m_providersMap.get(key);
				if (provider == null) {
					// Created reflectively with both extra arguments null, then cached so every
					// later request for this key gets this object.
					provider = ReflectionUtils.instantiateObject(key, null, null);
					m_providersMap.put(key, provider);
				}
			}
		}
		// Unchecked cast; the cached object was instantiated from the key class itself, so it
		// matches T.
		return (T) provider;
	}
}
