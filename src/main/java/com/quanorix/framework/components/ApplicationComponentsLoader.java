package com.quanorix.framework.components;

import android.os.Handler;

import com.quanorix.framework.commands.NoData;
import com.quanorix.framework.entities.Action;
import com.quanorix.framework.initialization.ApplicationInitializerProvider;
import com.quanorix.framework.initialization.ApplicationLaunchMode;
import com.quanorix.framework.initialization.IApplicationInitializer;
import com.quanorix.framework.initialization.IApplicationInitializer.Result;
import com.quanorix.framework.initialization.IAsyncApplicationInitializer;
import com.quanorix.framework.observable.AsyncResult;
import com.quanorix.framework.observable.Observer;
import com.quanorix.framework.proguard.KeepForTests;
import com.quanorix.logger.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Loader of application components.
 * Provides methods for start, restart and register actions for after components loading. 
 */
public class ApplicationComponentsLoader {

	/**
	 * The result passed to beforeReload must be completed for the reload to proceed; otherwise the
	 * reload is forced after 5 s. Each registration is notified once and then removed.
	 */
	public interface BeforeReloadCallback {
		void beforeReload(final AsyncResult<NoData> result);
	}

	public ApplicationInitializerProvider m_initializerProvider = new ApplicationInitializerProvider();
	public ApplicationComponentsManager m_appComponentsManager;
	public ApplicationComponentsManager.LoadingState m_componentsState = ApplicationComponentsManager.LoadingState.EMPTY;
	public Handler m_waitDestroyHandler;
	public long m_loadStartTime;
	public boolean m_shouldRestartApp = false;
	public Runnable m_waitDestroyRunnable;
	public AsyncResult<NoData> m_currentLoadingOperationResult;
	public AsyncResult<NoData> m_nextLoadingOperationResult;

	public List<Action> m_afterComponentsLoadedCallbacks = new ArrayList<Action>();
	/**
	 * Held weakly; the registrant must keep its own strong reference, or the action silently stops
	 * being called.
	 */
	public List<WeakReference<Action>> m_permanentLoadingStateCallbacks = new ArrayList<>();
	public List<WeakReference<BeforeReloadCallback>> m_beforeReloadCallbacks = new ArrayList<>();
	/**
	 * Results are held weakly, so a callback that drops its result without completing it stops
	 * blocking the reload once it is garbage collected.
	 */
	public List<WeakReference<AsyncResult<NoData>>> m_waitDestroyCallbacks = new ArrayList<>();

	public ApplicationComponentsLoader(ApplicationComponentsManager appComponentsManager) {
		m_appComponentsManager = appComponentsManager;
	}

	public boolean areComponentsLoaded() {
		return m_componentsState == ApplicationComponentsManager.LoadingState.LOADED;
	}

	/**
	 * Marks components as loading and notifies registered callbacks before the reload.
	 */
	public final void doReloadApplicationComponents() {
		// Set before notifying, so areComponentsLoaded is false while the before-reload callbacks
		// run.
		m_componentsState = ApplicationComponentsManager.LoadingState.LOADING;

		notifyAboutDestroyComponents();
	}

	public final Handler getWaitDestroyHandler() {
		if (m_waitDestroyHandler == null) {
			// Created lazily on the first calling thread, so that thread needs a Looper.
			m_waitDestroyHandler = new Handler();
		}
		return m_waitDestroyHandler;
	}

	/**
	 * Invoke one time start callbacks (after components loaded)
	 * and permanent ( register, unregister )
	 */
	public final void invokeComponentsLoadedCallbacks() {
		List<Action> afterComponentsLoadedCallbacks = m_afterComponentsLoadedCallbacks;
		// The list is swapped out before running, so actions added during the loop wait for the
		// next load instead of breaking iteration.
		m_afterComponentsLoadedCallbacks = new ArrayList<>();
		for (Action action : afterComponentsLoadedCallbacks) {
			action.performAction();
		}

		// Cleared references are skipped here but stay in the list until
		// unregisterComponentsLoadedCallback removes them.
		for (WeakReference<Action> ref : m_permanentLoadingStateCallbacks) {
			Action action = ref.get();
			if (action != null) {
				action.performAction();
			}
		}
	}

	/**
	 * Notifies callbacks about application reloading.
	 */
	public final void notifyAboutDestroyComponents() {
		final boolean[] notifying = {true};
		Iterator<WeakReference<BeforeReloadCallback>> it = m_beforeReloadCallbacks.iterator();
		while (it.hasNext()) {
			WeakReference<BeforeReloadCallback> ref = it.next();
			BeforeReloadCallback callback = ref.get();
			// Removed before being notified, so a callback must register again to hear about the
			// next reload.
			it.remove();
			if (callback != null) {
				AsyncResult<NoData> result = new AsyncResult<>();
				WeakReference<AsyncResult<NoData>> destroyResultRef = new WeakReference<>(result);
				m_waitDestroyCallbacks.add(destroyResultRef);
				Observer<NoData> observer = new Observer<>();
				observer.setOnResultAction(data -> {
					// Each completion retries; the reload starts when the last pending result has
					// completed.
					if (m_waitDestroyCallbacks.remove(destroyResultRef) && !notifying[0]) {
						tryReloadComponents();
					}
				});
				result.subscribe(observer);
				callback.beforeReload(result);
			}
		}
		// False means at least one callback is still pending, so a timeout forces the reload. 5 *
		// 1000 = 5000 ms.
		notifying[0] = false;
		if (!tryReloadComponents()) {
			final int MaxTime = 5 * 1000; // 5s
			m_waitDestroyRunnable = () -> {
				Logger.error(ApplicationComponentsLoader.class, new Exception("Forced reload of application components."));
				m_waitDestroyCallbacks.clear();
				triggerReloadApplicationComponents();
			};
			getWaitDestroyHandler().postDelayed(m_waitDestroyRunnable, MaxTime);
		}
	}

	/**
	 * Finish initialization of application components.
	 * In case of success, the method invokes all registered callbacks, otherwise throws an exception.
	 */
	public final void onLoadFinished(IApplicationInitializer initializer, Result result) {
		if (result.isSuccess()) {
			Logger.verbose(ApplicationComponentsLoader.class, "onLoadFinished() - application initialized in ", System.currentTimeMillis()
					- m_loadStartTime, "msec");
			m_componentsState = ApplicationComponentsManager.LoadingState.LOADED;
			m_shouldRestartApp = initializer.shouldRestartApp();
			invokeComponentsLoadedCallbacks();

      /* Trigger completion of the reload operation, that was started by call
       * of reloadApplicationComponents event if there is another reload in a queue.  */
			m_currentLoadingOperationResult.onResult(NoData.DEFAULT);
			// Cleared so that, with no reload queued, the next reloadApplicationComponents call
			// starts a new operation instead of queueing.
			m_currentLoadingOperationResult = null;
			/* If there is asynchronous reloadUI or restart of application called during
				reload of components, trigger next operation within queue */
			triggerNextScheduledReload();
		} else {
			// On failure the one-time actions are dropped, the current result is never completed
			// and the exception propagates to whoever drove the load.
			m_afterComponentsLoadedCallbacks.clear();

			Map<String, Object> params = new HashMap<>();
			params.put("exceptionType", result.getThrowable().getClass());
			Logger.error(ApplicationComponentsLoader.class, "Critical: Application initialization failed", params, result.getThrowable());
			throw new RuntimeException("Initialization failed", result.getThrowable());
		}
	}

	/**
	 * Adds action, that will be executed after application is completely started.
	 */
	public void performWhenApplicationStarted(Action action) {
		// Runs synchronously on the calling thread when already loaded.
		if (areComponentsLoaded()) {
			action.performAction();
		} else {
			m_afterComponentsLoadedCallbacks.add(action);
		}
	}

	public void registerBeforeReloadCallback(BeforeReloadCallback callback) {
		m_beforeReloadCallbacks.add(new WeakReference<>(callback));
	}

	/**
	 * Add action, that is executed when initialization finish and after each
	 * reload of application components (by {@link #reloadApplicationComponents()} method).
	 * Use this callback to handle application components reload. The object
	 * is watched using {@link WeakReference} and skipped when the reference
	 * get destroyed.
	 */
	public void registerComponentsLoadedCallback(Action action) {
		// Runs now if already loaded and is also kept for every later reload.
		if (areComponentsLoaded()) {
			action.performAction();
		}
		m_permanentLoadingStateCallbacks.add(new WeakReference<>(action));
	}

	/**
	 * Reload application components.
	 * This method returns result of reload operation, that is triggered from this method,
	 * or next reload operation if initialization operation is present. Result of the marked reload
	 * operation depends on success of initialization operation. The result is returned as AsyncResults for consistency, though it is completed
	 * synchronously in case of synchronous initialization process.
	 *
	 * @return result of actually started reload operation (which is current or next scheduled)
	 */
	public AsyncResult<NoData> reloadApplicationComponents() {
		AsyncResult<NoData> resultToBeReturned;
		// At most one reload is queued; all calls made during a reload share the same next result.
		if (m_currentLoadingOperationResult != null) {
			/* If another reload operation is in progress, make sure it will be executed again after current reload completion. */
			if (m_nextLoadingOperationResult == null) {
				m_nextLoadingOperationResult = new AsyncResult<>();
			}
			resultToBeReturned = m_nextLoadingOperationResult;
		} else {
			/* Create completion result for this loading operation and start it */
			resultToBeReturned = new AsyncResult<>();
			m_currentLoadingOperationResult = resultToBeReturned;
			doReloadApplicationComponents();
		}
		return resultToBeReturned;
	}

	@KeepForTests
	public void setComponentsState(ApplicationComponentsManager.LoadingState componentsState) {
		this.m_componentsState = componentsState;
	}

	@KeepForTests
	public void setInitializerProvider(ApplicationInitializerProvider provider) {
		this.m_initializerProvider = provider;
	}

	public void setStartMode(ApplicationLaunchMode launchMode) {
		m_initializerProvider = new ApplicationInitializerProvider(launchMode);
	}

	public boolean shouldRestartApp() {
		return m_shouldRestartApp;
	}

	/**
	 * If there is a next reload operation scheduled, set it as current and trigger its execution
	 */
	public final void triggerNextScheduledReload() {
		if (m_nextLoadingOperationResult != null) {
			m_currentLoadingOperationResult = m_nextLoadingOperationResult;
			m_nextLoadingOperationResult = null;
			doReloadApplicationComponents();
		}
	}

	/**
	 * Called when all before-reload callbacks completed or the wait timed out.
	 * Initializes all components of the application.
	 */
	public final void triggerReloadApplicationComponents() {
		// Cancels the forced-reload timeout once loading actually starts.
		getWaitDestroyHandler().removeCallbacks(m_waitDestroyRunnable);
		// The initializer comes from the current provider, so setStartMode affects only the next
		// reload.
		final IApplicationInitializer initializer = m_initializerProvider.getApplicationInitializer(m_appComponentsManager.getApplicationContext());
		m_componentsState = ApplicationComponentsManager.LoadingState.LOADING;
		m_appComponentsManager.onApplicationReload();
		m_loadStartTime = System.currentTimeMillis();
		if (initializer instanceof IAsyncApplicationInitializer) {
			AsyncResult<Result> result;
			try {
				result = ((IAsyncApplicationInitializer) initializer).initializeAsync();
			} catch (Throwable t) {
				// A synchronous throw from initializeAsync is turned into a failed Result, so
				// onLoadFinished then throws RuntimeException.
				onLoadFinished(initializer, new Result(t));
				return;
			}
			Observer<Result> observer = new Observer<>();
			observer.setOnResultAction(loadResult -> onLoadFinished(initializer, loadResult));
			result.subscribe(observer);
		} else {
			Result result = initializer.initialize();
			onLoadFinished(initializer, result);
		}
	}

	/**
	 * Try to reload application components, the operation is valid, if there
	 * is no callback waiting for destroy. Already released callbacks are removed.
	 * @return whether loading started or not.
	 */
	public final boolean tryReloadComponents() {
		// An empty list allows the reload immediately; cleared references do not block it.
		boolean reload = true;

		Iterator<WeakReference<AsyncResult<NoData>>> it = m_waitDestroyCallbacks.iterator();
		while (it.hasNext()) {
			AsyncResult<NoData> result = it.next().get();
			if (result == null) {
				it.remove();
			} else {
				reload = false;
			}
		}
		if (reload) {
			triggerReloadApplicationComponents();
		}

		return reload;
	}

	public void unregisterBeforeReloadCallback(BeforeReloadCallback callback) {
		Iterator<WeakReference<BeforeReloadCallback>> it = m_beforeReloadCallbacks.iterator();
		while (it.hasNext()) {
			WeakReference<BeforeReloadCallback> ref = it.next();
			BeforeReloadCallback c = ref.get();
			// Cleared references are pruned together with the matching callback.
			if (c == null || c == callback) {
				it.remove();
			}
		}
	}

	public void unregisterComponentsLoadedCallback(Action action) {
		Iterator<WeakReference<Action>> it = m_permanentLoadingStateCallbacks.iterator();
		while (it.hasNext()) {
			WeakReference<Action> ref = it.next();
			Action a = ref.get();
			if (a == null || a == action) {
				it.remove();
			}
		}
	}
}
