package com.quanorix.commontools.core.components;

import com.quanorix.commoncore.core.module.IInitializationStep;

import java.util.List;

/**
 * Responsible for providing initialization steps, component initializers and application updaters.
 */
public interface IFeature extends IFeatureElement {
	/**
	 * Initialize feature
	 *
	 * @return getStatus of initialization(true = success, false = failed)
	 */
	boolean init();

	/**
	 * Gather native modules which will be loaded in background
	 *
	 * @return list of InitializationSteps
	 */
	List<IInitializationStep> getInitializationSteps();

	/**
	 * This method provides list of updaters. Those updaters will be used for upgrading settings/databases on old versions.
	 *
	 * @return list of IApplicationUpdaters used for updating database.
	 */
	List<IFeatureUpdater> getUpdaters();
}
