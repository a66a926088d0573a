package com.quanorix.commoncore.androidapi.browsers;

import android.net.Uri;

import java.util.List;

/**
 * Watches one browser's history and reports changes to the registered listener.
 */
public interface IBrowserHistoryObserver {
    String getPackageName();

    List<BrowserHistoryItem> getLastVisitedPages();

    void deletePage(BrowserHistoryItem page);

    void openPage(Uri page);

    void registerBrowserHistoryObserver(IOnBrowserHistoryChangeListener listener);

    void unregisterBrowserHistoryObserver();
}
