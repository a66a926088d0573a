/*
 * Detects visited pages by watching browser history on versions older than API 23 and passes new
 * ones to resolveUrl. getSupportedBrowsersAsync loads the history observers, and it must complete
 * before start can register any, because registration walks that stored list and keeps only
 * observers whose package is active. History reads, page deletions and the observer lookup run as
 * operations on one lazily created QueueableTask, and their results arrive through success
 * callbacks. The history callback and onWebServerPageLoaded share the last package and URL.
 */
package com.quanorix.antiphishingcore.core.components;

import android.net.Uri;

import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.androidapi.browsers.BrowserEntity;
import com.quanorix.commoncore.androidapi.browsers.BrowserHelper;
import com.quanorix.commoncore.androidapi.browsers.BrowserHistoryItem;
import com.quanorix.commoncore.androidapi.browsers.IBrowserHistoryObserver;
import com.quanorix.commoncore.androidapi.browsers.IOnBrowserHistoryChangeListener;
import com.quanorix.framework.entities.ParametrizedAction;
import com.quanorix.framework.observable.AsyncResult;
import com.quanorix.framework.observable.IObservable;
import com.quanorix.framework.taskworker.QueueableTask;
import com.quanorix.framework.taskworker.TasksProvider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AntiphishingBrowserHistoryComponent
	extends AntiphishingComponentBase
	implements IOnBrowserHistoryChangeListener
{
	public List<IBrowserHistoryObserver> m_browserHistoryObservers;
	/**
	 * Packages of the active browsers. start adds to this set and only stop clears it.
	 */
	public Set<String> m_activePackages = new HashSet<>();
	public QueueableTask m_browserHistoryTask;
	public String m_lastPackageName;
	public String m_lastUrl;

	@Override
	public void start(List<BrowserEntity> activeBrowsers)
	{
		super.start(activeBrowsers);
		// Observers are unregistered before packages are added, so each start registers afresh
		// against the current package set.
		unregisterBrowserHistoryObservers();
		for (BrowserEntity browser : activeBrowsers) {
			m_activePackages.add(browser.getPackageName());
		}
		registerBrowserHistoryObservers();
	}

	@Override
	public void stop()
	{
		unregisterBrowserHistoryObservers();
		m_activePackages.clear();
	}

	@Override
	public void onBrowserHistoryChanged(IBrowserHistoryObserver changedObserver)
	{
		// The history read is wrapped in an operation so it goes through the component's shared
		// task.
		QueueableTask.Operation<List<BrowserHistoryItem>> getLastHistoryAction =
				new QueueableTask.Operation<List<BrowserHistoryItem>>()
		{
			@Override
			public List<BrowserHistoryItem> performOperation()
			{
				return changedObserver.getLastVisitedPages();
			}
		};
		getLastHistoryAction.setOnSuccess(new ParametrizedAction<List<BrowserHistoryItem>>()
		{
			public void performAction(List<BrowserHistoryItem> historyPages)
			{
				// Only the first entry is used. A null or empty list, or a null first entry, does
				// nothing.
				if ((historyPages != null) && (!historyPages.isEmpty())) {
					String browserPackage = changedObserver.getPackageName();
					if (historyPages.get(0) != null) {
						String url = historyPages.get(0).getUrl();
						// A repeat of the same package and URL is dropped, so two history changes
						// for one page in one browser resolve it only once.
						if ((browserPackage.equals(m_lastPackageName)) && (url.equals(m_lastUrl))) {
							return;
						}
						m_lastPackageName = browserPackage;
						m_lastUrl = url;
						resolveUrl(changedObserver.getPackageName(), url);
					}
				}
			}
		});
		getProvider(TasksProvider.class).processTask(getBrowserHistoryTask(), getLastHistoryAction);
	}

	@Override
	public void deleteWebPage(String packageName, String url)
	{
		IBrowserHistoryObserver changedObserver = getBrowserHistoryObserver(packageName);
		if (changedObserver != null) {
			QueueableTask.Operation<Void> deletePageAction = new QueueableTask.Operation<Void>()
			{
				@Override
				public Void performOperation()
				{
					// Only the URL is meaningful for deletion here; the other two fields are
					// passed as an empty string and 0.
					changedObserver.deletePage(new BrowserHistoryItem(url, "", 0L));
					return null;
				}
			};
			getProvider(TasksProvider.class).processTask(getBrowserHistoryTask(), deletePageAction);
		}
	}

	@Override
	public void openWebPage(String packageName, Uri webPage)
	{
		// Opening runs directly rather than through the task. An unknown package does nothing.
		IBrowserHistoryObserver changedObserver = getBrowserHistoryObserver(packageName);
		if (changedObserver != null) {
			changedObserver.openPage(webPage);
		}
	}

	@Override
	public boolean isBuiltIn()
	{
		return false;
	}

	@Override
	public boolean isBrowserSupportActive()
	{
		return true;
	}

	@Override
	public boolean isApplicable()
	{
		return !Tools.isEqualOrNewerAndroidVersion(23);
	}

	@Override
	public void onWebServerPageLoaded(String page)
	{
		if (page.equals("unblock.html") && (m_lastPackageName != null)) {
			openWebPage(m_lastPackageName, Uri.parse("http://" + m_lastUrl));
		}
	}

	@Override
	public IObservable<List<BrowserEntity>> getSupportedBrowsersAsync(List<BrowserEntity> browsers)
	{
		final AsyncResult<List<BrowserEntity>> result = new AsyncResult<>();
		QueueableTask.Operation<List<IBrowserHistoryObserver>> getSupportedBrowsers =
				new QueueableTask.Operation()
		{
			@Override
			public List<IBrowserHistoryObserver> performOperation()
			{
				return BrowserHelper.getSupportedBrowserHistoryObservers(browsers);
			}
		};
		getSupportedBrowsers.setOnSuccess(new ParametrizedAction<List<IBrowserHistoryObserver>>()
		{
			public void performAction(List<IBrowserHistoryObserver> observers)
			{
				// Storing the observers here is what later lets start register them and lets the
				// lookups below find them.
				m_browserHistoryObservers = observers;

				List<BrowserEntity> supportedBrowsers = new ArrayList<>();
				for (BrowserEntity browser : browsers) {
					// Keeps the input browsers that have a matching observer. For example,
					// browsers A and B with an observer only for A yield [A].
					if (getBrowserHistoryObserver(browser.getPackageName()) != null) {
						supportedBrowsers.add(browser);
					}
				}
				result.onResult(supportedBrowsers);
			}
		});
		getProvider(TasksProvider.class).processTask(getBrowserHistoryTask(), getSupportedBrowsers);

		// Returned at once; the list is delivered through it when the queued operation succeeds.
		return result;
	}

	public final void registerBrowserHistoryObservers()
	{
		if ((m_browserHistoryObservers != null) && (m_activePackages != null)) {
			for (IBrowserHistoryObserver observer : m_browserHistoryObservers) {
				if (m_activePackages.contains(observer.getPackageName())) {
					observer.registerBrowserHistoryObserver(this);
				}
			}
		}
	}

	public final void unregisterBrowserHistoryObservers()
	{
		if (m_browserHistoryObservers != null) {
			for (IBrowserHistoryObserver observer : m_browserHistoryObservers) {
				observer.unregisterBrowserHistoryObserver();
			}
		}
	}

	public final IBrowserHistoryObserver getBrowserHistoryObserver(String packageName)
	{
		if (m_browserHistoryObservers != null) {
			for (IBrowserHistoryObserver observer : m_browserHistoryObservers) {
				if (packageName.equals(observer.getPackageName())) {
					return observer;
				}
			}
		}
		return null;
	}

	public final QueueableTask getBrowserHistoryTask()
	{
		if (m_browserHistoryTask == null) {
			m_browserHistoryTask = new QueueableTask(AntiphishingBrowserHistoryComponent.class);
			// One task is reused for the component, so all history work is queued together. Its
			// queue-size warning is turned off.
			m_browserHistoryTask.setWarningQueueSizeEnabled(false);
		}
		return m_browserHistoryTask;
	}
}
