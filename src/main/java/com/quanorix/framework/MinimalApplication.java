/*
 * On process start, registers this Application as the current context and then reloads the
 * application components, in that order.
 */
package com.quanorix.framework;

import android.app.Application;

import com.quanorix.framework.components.ApplicationComponentsManager;

public class MinimalApplication extends Application {

	/**
	 * Called from onCreate after the current context has been set.
	 */
	public void initializeApplication() {
		ApplicationComponentsManager.getInstance().getComponentsLoader().reloadApplicationComponents();
	}

	@Override
	public void onCreate() {
		super.onCreate();

		ApplicationComponentsManager.getInstance().setCurrentContext(this);

		initializeApplication();
	}
}
