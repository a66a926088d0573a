package com.quanorix.framework.components;

/**
 * Interface for all time-persistent components. In contrast with {@link IDestroyableComponent}). Must implement {@link #onApplicationReload()} method.
 */
public interface ILifeTimeComponent extends IComponent {

	/**
	 * Called from {@link ApplicationComponentsManager} when an application reloads and this instance should possibly also reinitialize.
	 */
	void onApplicationReload();
}
