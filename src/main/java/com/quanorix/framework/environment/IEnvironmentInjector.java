package com.quanorix.framework.environment;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.framework.components.IComponent;
import com.quanorix.framework.modules.IDirectAccessModule;

/**
 * Common environment we use to access things like module, api, components and in some case application context.<br/>
 * Environment is holding that things and takes care about application's lifecycle (e.g. returning null in case something is not available)
 */
public interface IEnvironmentInjector {

	/**
	 * @return the application context in which the current process is running.
	 */
	@Nullable
	default Context getApplicationContext() {
		return getEnvironment().getApplicationContext();
	}

	/**
	 * @return instance of a Native API or Android API Component class
	 */
	@Nullable
	default <T extends IComponent> T getComponent(@NonNull Class<T> key) {
		return getEnvironment().getComponent(key);
	}

	/**
	 * Nullable like the other accessors, so callers must handle the case where no environment is
	 * available.
	 */
	@Nullable
	default IEnvironment getEnvironment() {
		return EnvironmentHolder.getEnvironment();
	}

	/**
	 * @return instance of a module class
	 */
	@Nullable
	default <T extends IDirectAccessModule> T getModule(@NonNull Class<T> key) {
		return getEnvironment().getModule(key);
	}

	/**
	 * @return instance of a provider class
	 */
	@Nullable
	default <T extends IProvider> T getProvider(@NonNull Class<T> key) {
		return getEnvironment().getProvider(key);
	}
}
