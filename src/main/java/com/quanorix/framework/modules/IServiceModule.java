/*
 * Service contract built from the component, destroyable-component and environment-injector
 * interfaces; it does not extend IModule.
 */
package com.quanorix.framework.modules;

import com.quanorix.framework.components.IComponent;
import com.quanorix.framework.components.IDestroyableComponent;
import com.quanorix.framework.environment.IEnvironmentInjector;

public interface IServiceModule extends IComponent, IDestroyableComponent, IEnvironmentInjector
{
}
