package com.quanorix.commoncore.core.settings;

import com.quanorix.commontools.core.components.IFeatureUpdater;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.settings.SettingsServiceModule;

/**
 * Base for feature updaters ({@link IFeatureUpdater}) with access to the application environment.
 */
public abstract class ApplicationDataUpdaterBase implements IFeatureUpdater, IEnvironmentInjector {
	/**
	 * Fetches SettingsServiceModule on construction, so every subclass runs this lookup before its
	 * own constructor body.
	 */
	public ApplicationDataUpdaterBase() {
		// the result is not used here
		SettingsServiceModule settings = getComponent(SettingsServiceModule.class);
	}
}
