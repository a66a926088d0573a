/*
 * Direct-access contract of yes/no queries about the SMS tool app's install, enable, activation
 * and stop state, and whether SMS features are needed or available.
 */
package com.quanorix.commoncore.core.module.modules;

import com.quanorix.framework.modules.IDirectAccessModule;

public interface ISmsToolStateApi extends IDirectAccessModule {

	boolean isSmsToolAppActivated();

	boolean isSmsToolAppEnabled();

	boolean isSmsToolAppInstalled();

	boolean isSmsToolAppStopped();

	boolean isSmsToolRequired();
	
	boolean isSmsFunctionalityAvailable();
}
