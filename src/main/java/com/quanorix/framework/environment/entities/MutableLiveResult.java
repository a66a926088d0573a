package com.quanorix.framework.environment.entities;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

/**
 * Class MutableLiveResult allows setting a new result and observe it from multiple observers.
 * Each observer will receive at most one notification when a result has been set. Only the first
 * call of the method {@link MutableLiveResult#setResult(Object)} or
 * {@link MutableLiveResult#postResult(Object)} is applied, additional calls will not trigger any notification to the observers.
 *
 * @param <T> The type of data for LiveResult result.
 */
public class MutableLiveResult<T> extends LiveResult<T> {

	/**
	 * Creates a MutableLiveResult without a result value.
	 */
	public MutableLiveResult() {
		// Starts empty, and the first set or post becomes the single applied result.
		super();
	}

	/**
	 * Creates a MutableLiveResult with a result value.
	 *
	 * @param result initial result value
	 */
	public MutableLiveResult(T result) {
		// This value reaches observers but does not use up the one allowed set or post.
		super(result);
	}

	/**
	 * post new result in target LiveResult with post a task to the main thread to
	 * set the given result for target MutableLiveResult.<br>
	 *
	 * @param result new result for set
	 */
	@Override
	public void postResult(T result) {
		// Same one-shot rule as LiveResult: this is ignored once any result has been set or
		// posted.
		super.postResult(result);
	}

	/**
	 * post result to live data without post a task to the main thread.<br/>
	 *
	 * @param result new result for set
	 */
	@Override
	@MainThread
	public void setResult(@Nullable T result) {
		// Must run on the main thread, and it is ignored after the first set or post.
		super.setResult(result);
	}
}
