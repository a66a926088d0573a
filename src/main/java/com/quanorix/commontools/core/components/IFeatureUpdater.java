package com.quanorix.commontools.core.components;

/**
 * Exceptions thrown from update are logged by ApplicationInitializer and do not stop the other
 * updaters.
 */
public interface IFeatureUpdater {
	/**
	 * Method responsible for updating application resources - like database / settings.
	 * When there is need for update, both new and old version are passed to updater.
	 * Base on version optimal way for updating resources can be chosen.
	 * In order to merge all changes between old and new version. All intermediate updates needs to take place.
	 *
	 * @param oldVersion int versions of old application
	 * @param newVersion int versions of new application
	 */
	void update(int oldVersion, int newVersion);
}
