package com.quanorix.framework.environment.entities;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.Observer;

/**
 * Base class for LiveEvent that can be observed.
 * <p>
 * Observers get a notification for each sent event, otherwise LiveData sends just the last event to
 * observers.
 * When status change LiveEvent calls override method on active and on inactive without send last current event to observer.
 *
 * @param <T> The type of data for LiveEvent event
 */
public abstract class LiveEvent<T> {

	/**
	 * This LiveData does the dispatching and calls back onActive and onInactive on this event.
	 */
	@VisibleForTesting
	public LiveDataEventWrapper<T> m_liveDataEventWrapper;

	public LiveEvent() {
		// Passing this lets the wrapper forward active-state changes to this event's onActive and
		// onInactive.
		m_liveDataEventWrapper = new LiveDataEventWrapper<>(this);
	}

	/**
	 * Adds the given observer to the observers list. This call is similar to{@link LiveDataEventWrapper#observe(LifecycleOwner, Observer)} with a LifecycleOwner,
	 * which is always active.
	 *
	 * @param observer The Observer that will receive the events
	 */
	@MainThread
	public void observeForever(@NonNull Observer<? super T> observer) {
		m_liveDataEventWrapper.observeForever(observer);
	}

	/**
	 * Sets the event on the main thread and dispatches it to the observers.
	 * Every sent event is delivered, in the same order as it was sent.
	 *
	 * @param value The new value
	 */
	@MainThread
	public void sendEvent(@Nullable T value) {
		// Each call increments the wrapper's version and caches the value, so observers receive
		// every event in order, not just the latest one.
		m_liveDataEventWrapper.setValue(value);
	}

	/**
	 * Method that call when LiveData have active status.
	 *
	 * @see MutableLiveData#onActive()
	 */
	public void onActive() {

	}

	/**
	 * Method that call when LiveData do not have active status.
	 *
	 * @see MutableLiveData#onInactive()
	 */
	public void onInactive() {

	}

}
