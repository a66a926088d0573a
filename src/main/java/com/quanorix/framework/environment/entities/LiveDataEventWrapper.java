/*
 * Extends MutableLiveData so each observer receives every value set, not only the latest. setValue
 * numbers each value with an increasing version and caches it by version while observers exist.
 * Each wrapped observer records the last version it delivered and, when notified, replays every
 * cached version after it in order. Once all observers have passed a version, removeOldCache drops
 * it. Activity changes are forwarded to the owning LiveEvent.
 */
package com.quanorix.framework.environment.entities;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Wrapper class for LiveEvent to apply DispatchingEvent logic
 */
public class LiveDataEventWrapper<T> extends MutableLiveData<T> {

	@VisibleForTesting
	public volatile SparseArray<Object> m_dataCache = new SparseArray<>();

	@VisibleForTesting
	public CopyOnWriteArraySet<ObserverWrapper> m_observers = new CopyOnWriteArraySet<>();

	/**
	 * Version of the last value set; -1 means none yet, so the first value gets version 0.
	 */
	public int m_version = -1;

	public LiveEvent<T> m_liveEvent;

	/**
	 * @param liveEvent for propagate observer callbacks
	 */
	public LiveDataEventWrapper(LiveEvent<T> liveEvent) {
		m_liveEvent = liveEvent;
	}

	/**
	 * Compares by identity against the wrapped originals, so the same observer is never wrapped
	 * twice.
	 */
	public final boolean isAbsent(@NonNull Observer<? super T> observer) {
		boolean isAbsent = true;
		for (ObserverWrapper _observer : m_observers) {
			if (_observer.m_originalObserver == observer) {
				isAbsent = false;
				break;
			}
		}
		return isAbsent;
	}

	@Override
	public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
		if (isAbsent(observer)) {
			// Starts at the current version so values set before subscribing are not replayed.
			ObserverWrapper observerWrapper = new ObserverWrapper(observer, m_version);
			m_observers.add(observerWrapper);
			super.observe(owner, observerWrapper);
		}
	}

	@Override
	public void observeForever(@NonNull Observer<? super T> observer) {
		if (isAbsent(observer)) {
			ObserverWrapper observerWrapper = new ObserverWrapper(observer, m_version);
			m_observers.add(observerWrapper);
			super.observeForever(observerWrapper);
		}
	}

	@Override
	public void onActive() {
		super.onActive();
		m_liveEvent.onActive();
	}

	@Override
	public void onInactive() {
		super.onInactive();
		m_liveEvent.onInactive();
	}

	@Override
	public void removeObserver(@NonNull Observer<? super T> observer) {
		for (ObserverWrapper _observer : m_observers) {
			// Accepts either the wrapper itself or the original observer it wraps.
			if (_observer == observer || _observer.m_originalObserver == observer) {
				super.removeObserver(_observer);
				m_observers.remove(_observer);
				_observer.destroy();
				break;
			}
		}
	}

	/**
	 * Removes cached values that every observer has already received.
	 */
	public final void removeOldCache() {
		// Example: version 5 with observers at 3 and 5 gives oldest 3, so cached keys up to 3 are
		// removed while 4 and 5 stay; keys are appended ascending, so index 0 is always the
		// smallest.
		int oldest = m_version;
		for (ObserverWrapper __observer : m_observers) {
			if (__observer.m_lastVersion < oldest) {
				oldest = __observer.m_lastVersion;
			}
		}
		while (m_dataCache.size() > 0 && m_dataCache.keyAt(0) <= oldest) {
			m_dataCache.removeAt(0);
		}
	}

	@Override
	public void setValue(T value) {
		m_version++;
		if (!m_observers.isEmpty()) {
			// Nothing is cached without observers, since no one would replay it.
			m_dataCache.append(m_version, value);
		}
		super.setValue(value);
		// Runs after super.setValue, which delivers synchronously to active observers, so they
		// have already advanced m_lastVersion; inactive ones keep their entries cached.
		removeOldCache();
	}

	public class ObserverWrapper implements Observer<T> {

		public Observer<? super T> m_originalObserver;

		public int m_startVersion;

		public int m_lastVersion;

		public ObserverWrapper(Observer<? super T> observer, int startVersion) {
			m_originalObserver = observer;
			m_startVersion = startVersion;
			m_lastVersion = startVersion;
		}

		public void destroy() {
			m_originalObserver = null;
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onChanged(T ignore) {
			// Skips dispatch when nothing was set after subscribing, such as an initial delivery
			// of an older value.
			if (m_startVersion < m_version) {
				while (m_lastVersion < m_version) {
					m_lastVersion++;
					// Replays each missed version in order from the cache; the value passed to
					// onChanged is ignored.
					m_originalObserver.onChanged((T) m_dataCache.get(m_lastVersion));
				}
			}
		}
	}
}
