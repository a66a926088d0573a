/*
 * Empty marker interface extended by the core, direct-access and GUI module interfaces.
 */
package com.quanorix.framework.modules;

public interface IModule
{

}
