/*
 * A module that handles commands and exposes its ModuleAddress.
 */
package com.quanorix.framework.modules;

import com.quanorix.framework.commands.ICommandHandler;

public interface ICoreModule extends ICommandHandler, IModule
{
	public ModuleAddress getModuleAddress();
}
