/*
 * Empty service module, registered by the initializer before logging and framework load.
 */
package com.quanorix.commontools.core.components;

import com.quanorix.framework.components.DestroyableComponent;
import com.quanorix.framework.modules.IServiceModule;

public class InitializationFailHandler extends DestroyableComponent implements IServiceModule {

}
