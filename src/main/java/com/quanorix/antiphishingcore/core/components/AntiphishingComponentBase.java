/*
 * Turns browser page visits into URL checks and acts on each verdict: it logs a visit, blocks the
 * page with a locally served warning page, shows an opt-in page, or reopens a page the user chose
 * to allow. resolveUrl queues a RESOLVE_URL operation on a lazily built task when inspection is
 * enabled, and that task's listener feeds the result back into processAntiphishingResult; when
 * inspection is off, the result is SAFE straight away. Warning and opt-in pages come from a local
 * web server that start launches once, and the port it binds to sets the address used in page
 * URLs. m_lastBlockedWebPage and the temporarily allowed set carry state from a block to the
 * user's later choice, while subclasses supply how pages are opened, deleted and reported as
 * loaded.
 */
package com.quanorix.antiphishingcore.core.components;

import android.net.Uri;

import com.quanorix.activitylog.ActivityLogId;
import com.quanorix.activitylog.ActivityLogItem;
import com.quanorix.activitylog.ActivityLogProvider;
import com.quanorix.antiphishingcore.common.CmdCode;
import com.quanorix.antiphishingcore.common.entities.AntiphishingResult;
import com.quanorix.antiphishingcore.common.entities.AntiphishingResultCategory;
import com.quanorix.antiphishingcore.core.logs.AntiphishingHistoryItem;
import com.quanorix.antiphishingcore.core.modules.ResolverResponse;
import com.quanorix.antiphishingcore.core.settings.SettingKey;
import com.quanorix.antiphishingcore.core.tasks.AntiphishingDebugMonitor;
import com.quanorix.antiphishingcore.core.tasks.AntiphishingTask;
import com.quanorix.antiphishingcore.core.tasks.operations.AntiphishingTaskOperation;
import com.quanorix.antiphishinggui.helpers.AntiphishingGuiHelper;
import com.quanorix.commoncore.androidapi.browsers.BrowserEntity;
import com.quanorix.commoncore.core.accessibility.webservice.WebServerTask;
import com.quanorix.commoncore.core.providers.CommandProvider;
import com.quanorix.commoncore.core.providers.StatisticsProvider;
import com.quanorix.commontools.common.entities.UserAction;
import com.quanorix.debugmonitor.DebugEventsProvider;
import com.quanorix.entity.State;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.settings.SettingsProvider;
import com.quanorix.framework.taskworker.TasksProvider;
import com.quanorix.pua.PUADetectionProvider;
import com.quanorix.pua.analytics.PUATelemetry$BrowserPrompt;
import com.quanorix.pua.analytics.PUATelemetry$FirstEnableSetting;
import com.quanorix.telemetrylogger.TelemetryLogger;
import com.quanorix.utilities.StringUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class AntiphishingComponentBase implements IAntiphishingComponent, IEnvironmentInjector {
	public String m_currentLocalHostAddress;

	public boolean m_isWebPageInspectionEnabled;

	public AntiphishingTask m_antiphishingTask;
	public WebServerTask m_webServerTask;
	public State m_scamDetection;

	/**
	 * The most recent page that was blocked or replaced by the opt-in page; unblockWebPage reopens
	 * this URL and marks it as proceed-anyway.
	 */
	public AntiphishingHistoryItem m_lastBlockedWebPage;

	/**
	 * URLs the user chose to proceed to, matched by exact string; blockWebPage skips them until
	 * clearTemporarilyAllowedWebPages empties the set.
	 */
	public Set<String> m_temporarilyAllowedWebPages = new HashSet<String>();

	@Override
	public void start(List<BrowserEntity> browsers)
	{
		startWebServer();
	}

	public void resolveUrl(String browserPackageName, String url)
	{
		// With inspection off, no lookup is made and every URL is treated as a safe visit.
		if (m_isWebPageInspectionEnabled)
		{
			// The verdict arrives later, through the listener installed in getAntiphishingTask.
			getProvider(TasksProvider.class).processTask(getAntiphishingTask(),
					new AntiphishingTaskOperation(AntiphishingTaskOperation.OperationCode.RESOLVE_URL, browserPackageName, url));
		}
		else
		{
			processAntiphishingResult(browserPackageName, url, AntiphishingResultCategory.SAFE);
		}
	}

	@Override
	public void setWebPageInspectionEnabled(boolean isEnabled, State scamDetection)
	{
		// A call with the same values does nothing, so the task is not rebuilt and the license is
		// not reloaded.
		if ((isEnabled != m_isWebPageInspectionEnabled) || (scamDetection != m_scamDetection))
		{
			// Recreate AntiphishingTask every time these settings change.
			m_antiphishingTask = null;
			// Both fields are set before getAntiphishingTask runs, so the new task receives the
			// new scam-detection state.
			m_isWebPageInspectionEnabled = isEnabled;
			m_scamDetection = scamDetection;

			// After any change that leaves inspection enabled, a fresh task is built and asked to
			// reload the license; disabling only drops the task.
			if (isEnabled)
			{
				getProvider(TasksProvider.class).processTask(getAntiphishingTask(),
					new AntiphishingTaskOperation(AntiphishingTaskOperation.OperationCode.RELOAD_LICENSE));
			}
		}
	}

	@Override
	public void clearTemporarilyAllowedWebPages()
	{
		m_temporarilyAllowedWebPages.clear();
	}

	public void processAntiphishingResult(String browserPackageName,
										   String url,
										   AntiphishingResultCategory category)
	{
		switch (category)
		{
			case MALWARE:
			case PHISHING:
			case SCAM:
				// When scam detection is NOT_SET, a threat shows the opt-in page instead of being
				// blocked, and the visit is always logged.
				if (m_scamDetection == State.NOT_SET)
				{
					displaySecurityEnhancePage(browserPackageName, url, category);
					logVisitedPage(browserPackageName, category);
				}
				else
				{
					blockWebPage(browserPackageName, url, category);
					// A temporarily allowed URL is neither blocked nor logged, so proceeding to it
					// is not counted as another visit.
					if (!m_temporarilyAllowedWebPages.contains(url))
					{
						logVisitedPage(browserPackageName, category);
					}
				}
				break;

			case SAFE:
				logVisitedPage(browserPackageName, category);
				break;

			// Proceeding from the warning page reopens the last blocked URL and then removes the
			// generated pages from the browser.
			case ESET_UNBLOCK_PAGE:
				unblockWebPage(browserPackageName);
				deleteBlockingPage(browserPackageName);
				break;

			case ESET_SECURITY_ENHANCE_PAGE_ENABLE:
			{
				// Accepting the opt-in turns the setting on and blocks the given URL as SCAM,
				// whatever its original category.
				getProvider(PUADetectionProvider.class).setPotentiallyUnwantedApplicationSetting(true);
				blockWebPage(browserPackageName, url, AntiphishingResultCategory.SCAM);

				TelemetryLogger.EventLogger pua = TelemetryLogger.asEvent();
				pua.set("option", PUATelemetry$BrowserPrompt.Options.ENABLE);
				pua.track(new PUATelemetry$BrowserPrompt());

				TelemetryLogger.EventLogger fest = TelemetryLogger.asEvent();
				fest.set("option", PUATelemetry$FirstEnableSetting.Options.ANTIPHISHING_BROWSER_PROMPT);
				fest.track(new PUATelemetry$FirstEnableSetting());
				break;
			}

			case ESET_SECURITY_ENHANCE_PAGE_LEAVE:
			{
				// Declining turns the setting off and reopens the last page through
				// unblockWebPage, which also adds that page to the allowed set.
				getProvider(PUADetectionProvider.class).setPotentiallyUnwantedApplicationSetting(false);
				unblockWebPage(browserPackageName);

				TelemetryLogger.EventLogger pua = TelemetryLogger.asEvent();
				pua.set("option", PUATelemetry$BrowserPrompt.Options.SKIP);
				pua.track(new PUATelemetry$BrowserPrompt());

				break;
			}

			case ESET_LEAVE_PAGE:
				// Leaving replaces the page with about:blank before the generated pages are
				// deleted.
				openWebPage(browserPackageName, Uri.parse("about:blank"));
				deleteBlockingPage(browserPackageName);
				break;
		}
	}

	public final void unblockWebPage(String browserPackageName)
	{
		// Does nothing until a page has been blocked or prompted; the field is not cleared
		// afterwards, so a repeat call sends and counts the same item again.
		if (m_lastBlockedWebPage != null)
		{
			String url = m_lastBlockedWebPage.getUrl();
			m_temporarilyAllowedWebPages.add(url);

			// Mark URL from blocked page as explicitly allowed
			m_lastBlockedWebPage.setUserAction(UserAction.PROCEED_ANYWAY);
			getProvider(CommandProvider.class).send(CmdCode.ANTIPHISHING_HISTORY_UPDATE_ITEM, m_lastBlockedWebPage);

			// Increment new items count
			getProvider(SettingsProvider.class).set(SettingKey.ANTIPHISHING_NEW_ITEMS_COUNT, getProvider(SettingsProvider.class).get(SettingKey.ANTIPHISHING_NEW_ITEMS_COUNT) + 1);

			// The URL is already in the allowed set, so the resolve this reopening triggers does
			// not block it again.
			openWebPage(browserPackageName, Uri.parse(StringUtils.fixUrlScheme(url)));
		}
	}

	public abstract void openWebPage(String browserPackageName, Uri uri);

	/**
	 * deleteBlockingPage passes a directory prefix here rather than a full URL.
	 */
	public abstract void deleteWebPage(String browserPackageName, String url);

	public final void blockWebPage(String browserPackageName, String url, AntiphishingResultCategory category)
	{
		// Allowed URLs skip everything below, including history, statistics and the activity log.
		if (!m_temporarilyAllowedWebPages.contains(url))
		{
			deleteWebPage(browserPackageName, url);

			// Recorded before the page opens, so a later proceed or opt-in choice refers to this
			// URL.
			m_lastBlockedWebPage = new AntiphishingHistoryItem(url, System.currentTimeMillis(), category, browserPackageName);

			// Track statistics
			getProvider(StatisticsProvider.class).trackStatisticsItem(201);

			// Add new history item
			ActivityLogProvider activityLog = getProvider(ActivityLogProvider.class);
			ActivityLogItem logItem = new ActivityLogItem(ActivityLogId.WEB_SITES_BLOCKED);
			logItem.setAdditionalInfoString(url);
			activityLog.trackActivityItem(logItem);

			getProvider(CommandProvider.class).send(CmdCode.ANTIPHISHING_HISTORY_ADD_ITEM, m_lastBlockedWebPage);

			// Prepare local page and open it
			AntiphishingGuiHelper.generateBlockingPage(new AntiphishingResult(url, category));
			openWebPage(browserPackageName, Uri.parse("http://" + m_currentLocalHostAddress + "blocked.html"));
		}
	}

	public final void displaySecurityEnhancePage(String browserPackageName, String url, AntiphishingResultCategory category)
	{
		// Unlike blockWebPage, this ignores the allowed set and adds no history, statistics or
		// activity entry.
		deleteWebPage(browserPackageName, url);

		m_lastBlockedWebPage = new AntiphishingHistoryItem(url, System.currentTimeMillis(), category, browserPackageName);

		// Prepare local page and open it
		AntiphishingGuiHelper.generateSecurityEnhancePage(new AntiphishingResult(url, category));
		openWebPage(browserPackageName, Uri.parse("http://" + m_currentLocalHostAddress + "security_enhance.html"));
	}

	public final void logVisitedPage(String browserPackageName, AntiphishingResultCategory category)
	{
		// Track statistics
		getProvider(StatisticsProvider.class).trackStatisticsItem(200);

		// Only SAFE visits add a scanned-sites activity entry, with count 1 and aggregation on;
		// threats still update the statistics and the checked-pages count.
		if (category == AntiphishingResultCategory.SAFE)
		{
			ActivityLogProvider activityLog = getProvider(ActivityLogProvider.class);
			ActivityLogItem logItem = new ActivityLogItem(ActivityLogId.WEB_SITES_SCANNED);
			logItem.setAdditionalInfoNumber(1);
			logItem.setDataAggregationEnabled(true);
			activityLog.trackActivityItem(logItem);
		}

		// Increment checked websites count
		getProvider(CommandProvider.class).send(CmdCode.ANTIPHISHING_INCREMENT_CHECKED_PAGES_COUNT, browserPackageName);
	}

	/**
	 * The two web-server message codes the listener handles; it ignores any other code.
	 */
	private static final int WEB_SERVER_PAGE_LOADED = 1;
	private static final int WEB_SERVER_BOUND_TO_PORT = 0;

	public final void startWebServer()
	{
		// Start the web server only once
		if (m_webServerTask == null)
		{
			// Created with port 0; the port actually used arrives later in the bound-to-port
			// message.
			m_webServerTask = new WebServerTask("antiphishing", 0);
			m_webServerTask.setOnMessageListener((msg, obj) -> {
				if (msg == WEB_SERVER_PAGE_LOADED)
				{
					onWebServerPageLoaded((String) obj);
				}
				else if (msg == WEB_SERVER_BOUND_TO_PORT)
				{
					// The message object is unboxed as the port number.
					m_currentLocalHostAddress = "127.0.0.1:" + (int) obj + "/";
					// Goes through the overridable setter so subclasses can react to the new
					// address.
					setCurrentLocalHostAddress(m_currentLocalHostAddress);
				}
			});
			getProvider(TasksProvider.class).processTask(m_webServerTask);
		}
	}

	public final AntiphishingTask getAntiphishingTask()
	{
		// Reused until setWebPageInspectionEnabled drops it.
		if (m_antiphishingTask == null)
		{
			m_antiphishingTask = new AntiphishingTask();
			m_antiphishingTask.setOnMessageListener((msg, obj) ->
			{
				// Only messages -3 and -2 for RESOLVE_URL operations are acted on, so the
				// completion of RELOAD_LICENSE is ignored.
				if (msg == -3 || msg == -2)
				{
					AntiphishingTaskOperation operation = (AntiphishingTaskOperation) obj;
					if (operation.getOperationCode() == AntiphishingTaskOperation.OperationCode.RESOLVE_URL)
					{
						processAntiphishingResult(operation.getBrowserPackageName(),
								operation.getUrl(), operation.getResult());
						ResolverResponse resolverResponse = operation.getResolverResponse();
						// A debug event is logged only when a resolver response exists and its
						// native response is not 1.
						if (resolverResponse != null && resolverResponse.getNativeResponse() != 1)
						{
							getProvider(DebugEventsProvider.class).logDebugEvent(AntiphishingDebugMonitor.class,
									resolverResponse.getUrl(), resolverResponse.getIpAddressString(),
									resolverResponse.getFlags(), resolverResponse.getNativeResponse());
						}
					}
				}
			});
		}

		// Refreshed on every call, not only when the task is created.
		m_antiphishingTask.setScamDetection(m_scamDetection);

		return m_antiphishingTask;
	}

	public abstract void onWebServerPageLoaded(String page);

	public void setCurrentLocalHostAddress(String currentLocalHostAddress)
	{
		m_currentLocalHostAddress = currentLocalHostAddress;
	}

	public String getCurrentLocalHostAddress()
	{
		return m_currentLocalHostAddress;
	}

	public final void deleteBlockingPage(String browserPackageName)
	{
		// Removes the pages under the generated antiphishing directory prefix instead of a single
		// URL.
		deleteWebPage(browserPackageName, AntiphishingGuiHelper.getAntiphishingDirectoryPrefix());
	}
}
