package com.quanorix.framework.environment.entities;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * Class LiveResult allows setting a result and observe it from multiple observers.
 * Each observer will receive at most one notification when a result has been set. Only the first
 * call of the method {@link LiveResult#setResult(Object)} or {@link  LiveResult#postResult(Object)} is applied,
 * additional calls will not trigger any notification to the observers.
 *
 * @param <R> The type of data for LiveResult result
 */
public abstract class LiveResult<R> {

	public final MutableLiveData<R> m_liveData;

	/**
	 * Set by the first setResult or postResult, after which later calls do nothing. It is volatile
	 * because postResult may be called from any thread.
	 */
	public volatile boolean m_consumed;

	/**
	 * Creates a LiveResult without a result value.
	 */
	public LiveResult() {
		m_liveData = new MutableLiveData<>();
	}

	/**
	 * Creates a LiveResult with a result value
	 *
	 * @param result initial result value
	 */
	public LiveResult(@Nullable R result) {
		// A constructor value is not marked consumed, so one later setResult or postResult still
		// applies.
		m_liveData = new MutableLiveData<>(result);
	}

	/**
	 * Provide information, that some observer already registered for result.
	 *
	 * @return Returns true if there is at least one observer.
	 */
	public boolean hasObservers() {
		return m_liveData.hasObservers();
	}

	/**
	 * Adds the given observer to the observers list.
	 * The observer receives at most one result and is then removed.
	 *
	 * @param observer The Observer that receive result.
	 */
	@MainThread
	public void observeResult(@NonNull Observer<? super R> observer) {
		// The wrapper removes itself after its first delivery, so each observer gets at most one
		// result.
		ObserverWrapper wrapper = new ObserverWrapper(observer, m_liveData);
		// observeForever delivers an already-set value immediately, so late observers still
		// receive the result.
		m_liveData.observeForever(wrapper);
	}

	/**
	 * post result to live data with propagate setValue with post a task to the main thread to
	 * set the given result for target LiveResult.<br/>
	 *
	 * @param result new result for set
	 */
	public synchronized void postResult(@Nullable R result) {
		// The flag is set before posting, so calls that see it afterwards are ignored instead of
		// posting again.
		if (!m_consumed) {
			m_consumed = true;
			m_liveData.postValue(result);
		}
	}

	/**
	 * post result to live data without post a task to the main thread.
	 * If the value was set result data will propagate.
	 *
	 * @param result new result for set
	 */
	@MainThread
	public synchronized void setResult(@Nullable R result) {
		if (!m_consumed) {
			m_consumed = true;
			m_liveData.setValue(result);
		}
	}

	/**
	 * Observer wrapper that allows receive just one change from LiveData
	 */
	public class ObserverWrapper implements Observer<R> {

		public Observer<? super R> m_originalObserver;

		public LiveData<R> m_localLiveData;

		public boolean m_changeConsumed;

		public ObserverWrapper(Observer<? super R> originalObserver, LiveData<R> liveData) {
			m_originalObserver = originalObserver;
			m_localLiveData = liveData;
		}

		@Override
		public void onChanged(@Nullable R result) {
			// Guards against a second dispatch reaching the observer before the removal below has
			// taken effect.
			if (!m_changeConsumed) {
				m_changeConsumed = true;
				m_originalObserver.onChanged(result);
				m_localLiveData.removeObserver(this);
				// The reference is cleared after removal; the guard above ensures this block runs
				// only once.
				m_localLiveData = null;
			}
		}
	}
}
