package com.quanorix.commoncore.androidapi.browsers;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.quanorix.commoncore.core.helpers.IntentServicesHelper;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Browser history as the browsers before Android 6 shared it: a content provider of the browser
 * whose "bookmarks" table holds the visited pages (url, title, date; bookmark 0 for history).
 */
public class BrowserHelper {
    public static final String HISTORY_TABLE = "bookmarks";

    /**
     * One observer for each browser that declares a readable history provider, in input order.
     */
    public static List<IBrowserHistoryObserver> getSupportedBrowserHistoryObservers(List<BrowserEntity> browsers) {
        List<IBrowserHistoryObserver> observers = new ArrayList<>();
        for (BrowserEntity browser : browsers) {
            Uri history = findHistoryUri(browser);
            if (history != null) {
                observers.add(new HistoryObserver(browser.getPackageName(), history));
            }
        }
        return observers;
    }

    public static Uri findHistoryUri(BrowserEntity browser) {
        if (browser.getProviders() == null) {
            return null;
        }
        for (ProviderInfo provider : browser.getProviders()) {
            for (String authority : String.valueOf(provider.authority).split(";")) {
                Uri history = Uri.parse("content://" + authority + "/" + HISTORY_TABLE);
                try (Cursor cursor = getContentResolver().query(history, new String[]{"url"}, null, null, null)) {
                    if (cursor != null) {
                        return history;
                    }
                } catch (RuntimeException e) {
                    Logger.warning(BrowserHelper.class, "findHistoryUri(): " + authority, e);
                }
            }
        }
        return null;
    }

    public static ContentResolver getContentResolver() {
        return ApplicationComponents.getApplicationContext().getContentResolver();
    }

    public static class HistoryObserver implements IBrowserHistoryObserver {
        public final String m_packageName;
        public final Uri m_history;
        public ContentObserver m_contentObserver;

        public HistoryObserver(String packageName, Uri history) {
            m_packageName = packageName;
            m_history = history;
        }

        @Override
        public String getPackageName() {
            return m_packageName;
        }

        /**
         * The visited pages, the latest first.
         */
        @Override
        public List<BrowserHistoryItem> getLastVisitedPages() {
            List<BrowserHistoryItem> pages = new ArrayList<>();
            try (Cursor cursor = getContentResolver().query(m_history, new String[]{"url", "title", "date"}, "bookmark = 0", null, "date DESC")) {
                while (cursor != null && cursor.moveToNext()) {
                    pages.add(new BrowserHistoryItem(cursor.getString(0), cursor.getString(1), cursor.getLong(2)));
                }
            } catch (RuntimeException e) {
                Logger.warning(BrowserHelper.class, "getLastVisitedPages(): " + m_packageName, e);
            }
            return pages;
        }

        @Override
        public void deletePage(BrowserHistoryItem page) {
            try {
                getContentResolver().delete(m_history, "url = ?", new String[]{page.getUrl()});
            } catch (RuntimeException e) {
                Logger.warning(BrowserHelper.class, "deletePage(): " + m_packageName, e);
            }
        }

        @Override
        public void openPage(Uri page) {
            IntentServicesHelper.startActivityInternal(new Intent(Intent.ACTION_VIEW, page).setPackage(m_packageName)
                    .putExtra("com.android.browser.application_id", m_packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        public void registerBrowserHistoryObserver(IOnBrowserHistoryChangeListener listener) {
            unregisterBrowserHistoryObserver();
            m_contentObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
                @Override
                public void onChange(boolean selfChange) {
                    listener.onBrowserHistoryChanged(HistoryObserver.this);
                }
            };
            getContentResolver().registerContentObserver(m_history, true, m_contentObserver);
        }

        @Override
        public void unregisterBrowserHistoryObserver() {
            if (m_contentObserver != null) {
                getContentResolver().unregisterContentObserver(m_contentObserver);
                m_contentObserver = null;
            }
        }
    }
}
