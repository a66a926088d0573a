/*
 * Process-wide holder of four typed component registers, the application context, the current
 * application modes and the loader that drives loading. Components are registered, looked up and
 * unregistered by class key in the register of their kind. During a reload the loader calls
 * onApplicationReload, which passes the reload on to each register in turn. The instance is
 * created lazily by getInstance and can be swapped for a fresh one in tests.
 */
package com.quanorix.framework.components;

import android.content.Context;

import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.framework.common.INativeApi;
import com.quanorix.framework.modules.IServiceModule;
import com.quanorix.framework.proguard.KeepForTests;
import com.quanorix.logger.Logger;

import java.util.HashSet;
import java.util.Set;

/**
 * Holder class storing references to all loaded components.
 */
public class ApplicationComponentsManager {
	public enum LoadingState {
		EMPTY,
		LOADING,
		LOADED
	}

	/**
	 * volatile so the double-checked creation in getInstance hands other threads a fully built
	 * manager.
	 */
	public static volatile ApplicationComponentsManager m_instance;

	public ApplicationComponentsLoader m_applicationComponentsLoader;

	public ComponentRegister<ILifeTimeComponent> m_lifeTimeComponents;
	public ComponentRegister<IServiceModule> m_serviceModules;
	public ComponentRegister<IAndroidApi> m_androidApiComponents;
	public ComponentRegister<INativeApi> m_nativeApiComponents;

	public Context m_applicationContext;
	public Set<ApplicationMode> m_applicationModes = new HashSet<ApplicationMode>();

	/**
	 * The loader is created last and given this manager, so it can read the context and call
	 * onApplicationReload here.
	 */
	public ApplicationComponentsManager() {
		m_lifeTimeComponents = new LifeTimeComponentsRegister();
		m_serviceModules = new DestroyableComponentsRegister<IServiceModule>();
		m_androidApiComponents = new DestroyableComponentsRegister<IAndroidApi>();
		m_nativeApiComponents = new DestroyableComponentsRegister<INativeApi>();
		m_applicationComponentsLoader = new ApplicationComponentsLoader(this);
	}

	@KeepForTests
	public static void clearInstance() {
		// Replaces rather than clears the instance: code still holding the old manager keeps its
		// registers, while later getInstance calls see an empty one.
		m_instance = new ApplicationComponentsManager();
	}

	/**
	 * Double-checked locking: the unlocked read serves the common case, and the second check
	 * inside the lock stops two threads that both saw null from each creating a manager.
	 */
	public static ApplicationComponentsManager getInstance() {
		if (m_instance == null) {
			synchronized (ApplicationComponentsManager.class) {
				if (m_instance == null) {
					m_instance = new ApplicationComponentsManager();
				}
			}
		}
		return m_instance;
	}

	public <T extends IAndroidApi> T getAndroidApiComponent(Class<T> key) {
		return m_androidApiComponents.getComponent(key);
	}

	public Context getApplicationContext() {
		return m_applicationContext;
	}

	/**
	 * Returns the live set; setApplicationMode swaps in a new set, so a reference taken earlier
	 * stops tracking later changes.
	 */
	public Set<ApplicationMode> getApplicationModes() {
		return m_applicationModes;
	}

	public ApplicationComponentsLoader getComponentsLoader() {
		return m_applicationComponentsLoader;
	}

	public <T extends ILifeTimeComponent> T getLifeTimeComponent(Class<T> key) {
		return m_lifeTimeComponents.getComponent(key);
	}

	public <T extends INativeApi> T getNativeApiComponent(Class<T> componentClass) {
		return m_nativeApiComponents.getComponent(componentClass);
	}

	public <T extends IServiceModule> T getServiceModule(Class<T> key) {
		return m_serviceModules.getComponent(key);
	}

	public boolean isApplicationMode(ApplicationMode mode) {
		return m_applicationModes.contains(mode);
	}

	/**
	 * Called during application initialization process, after destroying old
	 * application and services. Clears all components and modules, that
	 * require initialization.
	 */
	public void onApplicationReload() {
		// Registers are reloaded in this order: life-time components, then service modules,
		// Android API components and native API components.
		m_lifeTimeComponents.onApplicationReload();
		m_serviceModules.onApplicationReload();
		m_androidApiComponents.onApplicationReload();
		m_nativeApiComponents.onApplicationReload();
	}

	public <T extends IAndroidApi> void registerAndroidApiComponent(Class<T> key, T component) {
		m_androidApiComponents.registerComponent(key, component);
	}

	public <T extends ILifeTimeComponent> void registerLifeTimeComponent(Class<T> key, T component) {
		m_lifeTimeComponents.registerComponent(key, component);
	}

	/**
	 * Registers native API component. Registered components are destroyed on application reload.
	 */
	public <T extends INativeApi> void registerNativeApiComponent(Class<T> key, T component) {
		m_nativeApiComponents.registerComponent(key, component);
	}

	public <T extends IServiceModule> void registerServiceModule(Class<T> key, T component) {
		m_serviceModules.registerComponent(key, component);
	}

	/**
	 * Discards all earlier modes, so afterwards isApplicationMode is true only for modes equal to
	 * this one.
	 */
	public void setApplicationMode(ApplicationMode applicationMode) {
		m_applicationModes = new HashSet<ApplicationMode>();
		m_applicationModes.add(applicationMode);
	}

	/**
	 * Only the first usable context is kept; a null application context is logged and left unset,
	 * so a later call can still store one.
	 */
	public void setCurrentContext(Context context) {
		if (m_applicationContext == null) {
			Context applicationContext = context.getApplicationContext();
			if (applicationContext != null) {
				m_applicationContext = applicationContext;
			} else {
				Logger.error(ApplicationComponentsManager.class,
						"initializeApplicationComponentsManager() - unable to register application context");
			}
		}
	}

	@KeepForTests
	public <T extends IAndroidApi> void unregisterAndroidApiComponent(Class<T> key) {
		m_androidApiComponents.unregisterComponent(key);
	}

	public <T extends ILifeTimeComponent> void unregisterLifeTimeComponent(Class<T> key) {
		m_lifeTimeComponents.unregisterComponent(key);
	}

	public <T extends IServiceModule> void unregisterServiceModule(Class<T> key) {
		m_serviceModules.unregisterComponent(key);
	}
}
