/*
 * Application base that registers itself in the service registry under Context and
 * ApplicationBase. Outside the protection process, it then creates the subclass's core, registers
 * it and times its init call. Configuration changes are forwarded as events only if that core was
 * started.
 */
package com.quanorix.commoncore.core;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import unnamed.Components;
import unnamed.Core;
import unnamed.EventDispatcher;
import unnamed.EventIds;
import unnamed.ProcessInfo;
import unnamed.Profiler;
import unnamed.ServiceRegistry;

public abstract class ApplicationBase extends Application {
	private boolean coreStarted = false;

	public abstract Core createCore();

	@Override
	public void onCreate() {
		super.onCreate();

		ServiceRegistry.register(Context.class, this);
		ServiceRegistry.register(ApplicationBase.class, this);


		// The process name decides whether this process gets a core at all.
		String currentProcessName = Components.get(ProcessInfo.class).getProcessName();
		// The core is not started in the protection process
		if (!"com.quanorix.protection".equals(currentProcessName)) {
			coreStarted = true;
			Core newCore = createCore();
			// Registration comes before init, so the core is already in the registry while init
			// runs.
			ServiceRegistry.register(Core.class, newCore);
			Profiler.start(Profiler.Section.CORE, "Init");
			newCore.init();
			Profiler.stop(Profiler.Section.CORE, "Init");
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// In the protection process coreStarted stays false, so no event is dispatched there.
		if (coreStarted) {
			EventDispatcher.dispatch(EventIds.CONFIGURATION_CHANGED);
		}

		super.onConfigurationChanged(newConfig);
	}

}
