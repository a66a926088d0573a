/*
 * Runs application initialization in two phases and reports the outcome through an AsyncResult.
 * First-priority components and settings updates run synchronously on the calling thread. The
 * component features are then loaded on an AsyncTask background thread. The finishing elements are
 * loaded on the UI thread in time-limited batches. Both element lists are handed to the task and
 * emptied as elements are loaded, so they must not be reused by the caller.
 */
package com.quanorix.commontools.core.components;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.quanorix.framework.android.UiThreadHandler;
import com.quanorix.framework.commands.NoData;
import com.quanorix.framework.initialization.IApplicationInitializer;
import com.quanorix.framework.initialization.IAsyncApplicationInitializer;
import com.quanorix.framework.observable.AsyncResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Initializer which provides asynchronous initialization steps
 */
public abstract class ApplicationAsyncOnBackgroundThreadInitializer extends ApplicationInitializer implements IAsyncApplicationInitializer {

	@Override
	public AsyncResult<Result> initializeAsync() {
		initializeFirstPriorityComponents();
		updateApplicationDataAndSettings();

		List<IFeatureElement> backgroundInitFeatureElements = new ArrayList<>();
		provideComponentsFeatures(backgroundInitFeatureElements);
		List<IFeatureElement> postExecuteInitFeatureElements = new ArrayList<>();
		// Kept separate from the background list so the finishing actions run on the UI thread and
		// only after every component feature has loaded.
		provideFinishInitializationElement(postExecuteInitFeatureElements);

		AsyncResult<Result> initializationResult = new AsyncResult<>();
		new AsyncInitializationTask(backgroundInitFeatureElements, postExecuteInitFeatureElements, initializationResult).execute();
		return initializationResult;
	}

	@SuppressLint("StaticFieldLeak")
	public class AsyncInitializationTask extends AsyncTask<NoData, NoData, Result> {
		public List<IFeatureElement> m_backgroundInitFeatureElements;
		public List<IFeatureElement> m_postExecuteInitFeatureElements;
		public AsyncResult<Result> m_asyncInitializationResult;

		public AsyncInitializationTask(List<IFeatureElement> backgroundInitFeatureElements, List<IFeatureElement> postExecuteInitFeatureElements, AsyncResult<Result> asyncInitializationResult) {
			m_backgroundInitFeatureElements = backgroundInitFeatureElements;
			m_postExecuteInitFeatureElements = postExecuteInitFeatureElements;
			m_asyncInitializationResult = asyncInitializationResult;
		}

		@Override
		public Result doInBackground(NoData... params) {
			try {
				// Any Throwable, including one from a provider expanded in place, becomes a failed
				// Result instead of escaping the background thread.
				initializeFeatureElements(m_backgroundInitFeatureElements);
			} catch (Throwable e) {
				return new Result(e);
			}

			return RESULT_SUCCESS;
		}

		@Override
		public void onPostExecute(Result result) {
			// A failed background phase skips every finishing element and goes straight to the
			// result.
			if (result.getThrowable() == null) {
				processNextPostInitFeatureElements();
			} else {
				m_asyncInitializationResult.onResult(result);
			}
		}

		public final void processNextPostInitFeatureElements() {
			final List<IFeatureElement> postExecuteInitFeatureElements = m_postExecuteInitFeatureElements;
			try {
				// Removes and loads elements until 50 ms have passed since this batch began, so
				// the list's remaining size shows whether work is left; one slow feature can still
				// take longer than the slice.
				initializeFeatureElementsBatch(postExecuteInitFeatureElements, 50);
				if (postExecuteInitFeatureElements.size() > 0) {
					// Reposting rather than looping lets the UI thread handle other messages
					// between slices.
					UiThreadHandler.getInstance().post(() -> {
						processNextPostInitFeatureElements();
					});
				} else {
					m_asyncInitializationResult.onResult(RESULT_SUCCESS);
				}
			} catch (Throwable e) {
				m_asyncInitializationResult.onResult(new Result(e));
			}
		}
	}
}
