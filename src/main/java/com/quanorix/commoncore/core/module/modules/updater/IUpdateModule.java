/*
 * Adds one query to IDirectAccessModule: the integer update server type in use.
 */
package com.quanorix.commoncore.core.module.modules.updater;

import com.quanorix.framework.modules.IDirectAccessModule;

public interface IUpdateModule extends IDirectAccessModule {

    int getUpdateServerType();

}
