/*
 * Reads URLs from browser address bars through an accessibility-based UrlCatcher and passes new
 * ones to resolveUrl. getUrlCatcher creates the catcher on first use. Its listener splits caught
 * URLs into ordinary pages, which are resolved when they differ from the last one, and locally
 * generated pages, which are reported once per page as a result category. openWebPage and
 * getBrowser look only in the list that start stores, so they find nothing before start or after
 * stop.
 */
package com.quanorix.antiphishingcore.core.components;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.quanorix.antiphishingcore.common.entities.AntiphishingResultCategory;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.androidapi.browsers.BrowserEntity;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.accessibility.genericurlcatcher.UrlBarContentCatcherResult;
import com.quanorix.commoncore.core.accessibility.genericurlcatcher.UrlCatcher;
import com.quanorix.commoncore.core.helpers.IntentServicesHelper;
import com.quanorix.commoncore.core.providers.CommandProvider;
import com.quanorix.framework.observable.IObservable;
import com.quanorix.utilities.StringUtils;

import java.util.List;

public class AntiphishingAccessibilityComponent
	extends AntiphishingComponentBase
{
	public UrlCatcher m_urlCatcher;
	public List<BrowserEntity> m_activeBrowsers;
	/**
	 * Browser package and URL of the last ordinary page that was considered for resolution.
	 * onWebServerPageLoaded also uses them to attribute page events.
	 */
	public String m_lastBrowserPackageName;
	public String m_lastUrl;
	/**
	 * The generated page currently shown, kept so the same page is reported only once. It is
	 * cleared when an ordinary URL is caught.
	 */
	public String m_currentEsetBlockingUrl;

	@Override
	public void start(List<BrowserEntity> activeBrowsers)
	{
		super.start(activeBrowsers);
		m_activeBrowsers = activeBrowsers;
		getUrlCatcher().start(activeBrowsers);
	}

	@Override
	public void stop()
	{
		m_activeBrowsers = null;
		getUrlCatcher().stop();
	}

	@Override
	public void openWebPage(String packageName, Uri url)
	{
		BrowserEntity browser = getBrowser(packageName);
		if (browser != null) {
			// The intent names the browser's exact component, so the page opens in that browser. A
			// package that is not in the active list opens nothing.
			Intent openPageIntent = new Intent().setAction(Intent.ACTION_VIEW).setDataAndType(url, "text/html")
					.setComponent(new ComponentName(browser.getPackageName(), browser.getClassName()))
					.putExtra("com.android.browser.application_id", browser.getPackageName()).putExtra("create_new_tab",
							false).putExtra("skip_tab_queue", true).addCategory(Intent.CATEGORY_BROWSABLE).addFlags(
							Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
									| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_GRANT_READ_URI_PERMISSION);

			IntentServicesHelper.startActivityInternal(openPageIntent);
		}
	}

	@Override
	public void deleteWebPage(String packageName, String url)
	{
	}

	@Override
	public void onWebServerPageLoaded(String page)
	{
		// Page names from the local web server are mapped to result categories and attributed to
		// the last ordinary page and its browser. Other names are ignored.
		if (page.equals("security_enhance_skip.html")) {
			processAntiphishingResult(m_lastBrowserPackageName, m_lastUrl,
					AntiphishingResultCategory.ESET_SECURITY_ENHANCE_PAGE_LEAVE);
		} else if (page.equals("security_enhance_enable.html")) {
			processAntiphishingResult(m_lastBrowserPackageName, m_lastUrl,
					AntiphishingResultCategory.ESET_SECURITY_ENHANCE_PAGE_ENABLE);
		} else if (page.equals("unblock.html")) {
			processAntiphishingResult(m_lastBrowserPackageName, m_lastUrl, AntiphishingResultCategory.ESET_UNBLOCK_PAGE);
		}
	}

	@Override
	public void clearTemporarilyAllowedWebPages()
	{
		super.clearTemporarilyAllowedWebPages();
		// After this reset, shouldResolveUrl treats any URL as new, so a page that was allowed
		// before is resolved again.
		m_lastUrl = null;
		m_currentEsetBlockingUrl = null;
	}

	@Override
	public boolean isApplicable()
	{
		return Tools.isEqualOrNewerAndroidVersion(18);
	}

	@Override
	public boolean isBuiltIn()
	{
		return false;
	}

	@Override
	public boolean isBrowserSupportActive()
	{
		return getProvider(CommandProvider.class)
				.getLastEventData(EventCode.ACCESSIBILITY_ENABLED_STATE_CHANGED).booleanValue();
	}

	@Override
	public IObservable<List<BrowserEntity>> getSupportedBrowsersAsync(List<BrowserEntity> runningBrowsers)
	{
		return getUrlCatcher().getSupportedBrowsersAsync(runningBrowsers);
	}

	public void onBrowserStarted(BrowserEntity startedBrowser)
	{
		// Uses the field directly, so the catcher must already exist through start or
		// getUrlCatcher.
		m_urlCatcher.addRunningBrowser(startedBrowser.getPackageName());
	}

	public void onBrowserFinished(BrowserEntity finishedBrowser)
	{
		m_urlCatcher.removeRunningBrowser(finishedBrowser.getPackageName());
	}

	public final BrowserEntity getBrowser(String packageName)
	{
		if (m_activeBrowsers != null) {
			for (BrowserEntity browser : m_activeBrowsers) {
				if (browser.getPackageName().equals(packageName)) {
					return browser;
				}
			}
		}
		return null;
	}

	public final UrlCatcher getUrlCatcher()
	{
		if (m_urlCatcher == null) {
			m_urlCatcher = new UrlCatcher();
			m_urlCatcher.setOnUrlCaughtListener(result -> {
				// Only URL results are handled; other result types are dropped.
				if ((result != null) && UrlBarContentCatcherResult.ResultType.URL.equals(result.getResultType())) {
					String url = result.getResultData();
					String browserPackageName = result.getBrowserPackageName();
					if (!isEsetGeneratedUrl(url)) {
						if (shouldResolveUrl(browserPackageName, url)) {
							onValidUrlCaught(browserPackageName, url);
						}
						// An ordinary URL means the generated page was left, so the next generated
						// page is reported again even if it is the same one.
						m_currentEsetBlockingUrl = null;
					} else if (!url.equalsIgnoreCase(m_currentEsetBlockingUrl)) {
						m_currentEsetBlockingUrl = url;
						AntiphishingResultCategory resultCategory = getESETBlockingPageResolveCategory(url);
						processAntiphishingResult(browserPackageName, url, resultCategory);
					}
				}
			});
		}
		return m_urlCatcher;
	}

	public final void onValidUrlCaught(String browser, String url)
	{
		m_lastBrowserPackageName = browser;
		m_lastUrl = url;
		if ((StringUtils.isValidUrl(url)) || (isEsetGeneratedUrl(url))) {
			resolveUrl(browser, url);
		}
	}

	// The same URL in the same browser is resolved again only while the ESET block page is shown
	public final boolean shouldResolveUrl(String browser, String url)
	{
		// Example: the last page is X in browser B, and blocked.html is then shown. When X is
		// caught again in B, the first two tests are false, but the block category makes the
		// result true, so X is resolved again.
		return (!browser.equals(m_lastBrowserPackageName)) || (!url.equals(m_lastUrl)) || ((m_currentEsetBlockingUrl != null)
				&& (getESETBlockingPageResolveCategory(m_currentEsetBlockingUrl) == AntiphishingResultCategory.ESET_BLOCK_PAGE));
	}

	public final boolean isEsetGeneratedUrl(String url)
	{
		String localHost = getCurrentLocalHostAddress();
		// A URL matches when it is a local file page accepted by the check below, or when it
		// contains the current local host address followed by one of six page names.
		return (isEsetAntiphishingPage(url)) || (url.contains(localHost + "blocked.html")) || (url.contains(localHost +
				"unblock.html")) || (url.contains(localHost + "security_enhance.html")) || (url.contains(
				localHost + "security_enhance_enable.html")) || (url.contains(
				localHost + "security_enhance_skip.html")) || (url.contains(localHost + "leave.html"));
	}

	public final boolean isEsetAntiphishingPage(String url)
	{
		return (url != null) && (url.startsWith("file:///")) && (url.contains("eset"));
	}

	public final AntiphishingResultCategory getESETBlockingPageResolveCategory(String url)
	{
		AntiphishingResultCategory res = AntiphishingResultCategory.ESET_BLOCK_PAGE;
		// Any other page, such as blocked.html or the security_enhance pages, falls back to the
		// block category. unblock.html does not contain leave.html, so the order of the two tests
		// does not change any result.
		if (url.contains("leave.html")) {
			res = AntiphishingResultCategory.ESET_LEAVE_PAGE;
		} else if (url.contains("unblock.html")) {
			res = AntiphishingResultCategory.ESET_UNBLOCK_PAGE;
		}
		return res;
	}
}
