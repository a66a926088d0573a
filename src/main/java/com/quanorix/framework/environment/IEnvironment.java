package com.quanorix.framework.environment;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.framework.components.IComponent;
import com.quanorix.framework.modules.IDirectAccessModule;

/**
 * Single access point for context, components, modules and providers; every lookup may return
 * null.
 */
public interface IEnvironment {

	/**
	 * @return the application context in which the current process is running.
	 */
	@Nullable
	Context getApplicationContext();

	/**
	 * @return instance of a Native API or Android API Component class
	 */
	@Nullable
	<T extends IComponent> T getComponent(@NonNull Class<T> key);

	/**
	 * @return instance of a module class
	 */
	@Nullable
	<T extends IDirectAccessModule> T getModule(@NonNull Class<T> key);

	/**
	 * @return instance of a Provider class
	 */
	@Nullable
	<T extends IProvider> T getProvider(@NonNull Class<T> key);
}
