/*
 * Contract for a module that can be switched on and off, with a hook for each transition.
 */
package com.quanorix.commoncore.core.module;

public interface IActivableModule {

	void onActivate();
	void onDeactivate();
	boolean isActive();

}
