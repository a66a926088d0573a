package com.quanorix.framework.environment.entities;

import androidx.annotation.MainThread;

/**
 * LiveEvent whose events can be sent by any caller.
 */
public class MutableLiveEvent<T> extends LiveEvent<T> {


	@Override
	@MainThread
	public void sendEvent(T value) {
		// Delegates unchanged to LiveEvent.sendEvent, so versioned delivery of every event applies
		// here too.
		super.sendEvent(value);
	}
}
