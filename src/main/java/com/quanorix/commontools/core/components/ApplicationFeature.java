package com.quanorix.commontools.core.components;

import com.quanorix.activationgui.common.ActivationsTypeConfigManager;
import com.quanorix.commontools.core.library.Utils;
import com.quanorix.framework.components.ApplicationComponentsManager;
import com.quanorix.framework.components.ApplicationMode;
import com.quanorix.framework.components.ILifeTimeComponent;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.proguard.KeepForTests;
import com.quanorix.framework.settings.SettingKeyBase;
import com.quanorix.framework.settings.SettingsServiceModule;

/**
 * Use this implementation as starting point for ApplicationFeature implementation.
 */
public class ApplicationFeature extends AbstractFeature implements IEnvironmentInjector {
	public RestrictedInitializer forModes(ApplicationMode... modes) {
		return new RestrictedInitializer(modes);
	}

	/**
	 * Same as forModes with no modes given.
	 */
	public RestrictedInitializer forAllModes() {
		return forModes();
	}

	/**
	 * Register lifetime component IF there is no implementation registered yet
	 *
	 * @param interfaceClass interface class
	 * @param implClass      implementation class
	 * @param <T>            interface type
	 * @param <C>            implementation type
	 */
	@KeepForTests
	public <T extends ILifeTimeComponent, C extends T> void registerLifeTimeComponentIfNecessary(Class<T> interfaceClass, Class<C> implClass) {
		// Registers only when nothing is registered for the interface yet, so an earlier
		// registration is kept and a repeated call does nothing.
		ApplicationComponentsManager componentsManager = ApplicationComponentsManager.getInstance();
		if (componentsManager.getLifeTimeComponent(interfaceClass) == null) {
			componentsManager.registerLifeTimeComponent(interfaceClass, Utils.getInstance(interfaceClass, implClass));
		}
	}

	/**
	 * Register Settings
	 *
	 * @param settingClass class with settings constants
	 */
	public void registerSettings(Class<? extends SettingKeyBase> settingClass) {
		ServiceModulesManager.get(SettingsServiceModule.class).registerSettingsClass(settingClass);
	}

	/**
	 * @return instance of ActivationsTypeConfigManager
	 */
	public ActivationsTypeConfigManager getActivationConfigManager() {
		return ServiceModulesManager.get(ActivationsTypeConfigManager.class);
	}
}
