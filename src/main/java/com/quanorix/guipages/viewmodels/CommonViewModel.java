package com.quanorix.guipages.viewmodels;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModel;

import com.quanorix.commoncore.core.providers.CommandProvider;
import com.quanorix.framework.commands.IEventHandler;
import com.quanorix.framework.environment.IEnvironmentInjector;

/**
 * Base view model with access to the application environment.
 * Releases itself as an event handler when cleared.
 */
public class CommonViewModel extends ViewModel implements IEnvironmentInjector {

	public final CommandProvider getCommandProvider() {
		return getProvider(CommandProvider.class);
	}

	@SuppressWarnings("RedundantCast") //The cast is not redundant.
	@CallSuper
	@Override
	public void onCleared() {
		super.onCleared();

		// Subclasses that also handle events are released from the command provider, so no events
		// reach a cleared view model.
		if (this instanceof IEventHandler) {
			getProvider(CommandProvider.class).releaseEventHandler((IEventHandler) this);
		}
	}
}
