/*
 * A module that reports the interface type through which it is accessed.
 */
package com.quanorix.framework.modules;

public interface IDirectAccessModule extends IModule
{
	public Class<? extends IDirectAccessModule> getAccessApi();
}
