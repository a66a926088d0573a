/*
 * Marker interface combining command handling, environment injection and the module role.
 */
package com.quanorix.framework.modules;

import com.quanorix.framework.commands.ICommandHandler;
import com.quanorix.framework.environment.IEnvironmentInjector;

public interface IGuiModule extends ICommandHandler, IEnvironmentInjector, IModule
{

}
