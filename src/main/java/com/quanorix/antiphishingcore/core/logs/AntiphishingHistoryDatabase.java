/*
 * Keeps anti-phishing verdict history in one SQLite table named logs, with one row per checked URL
 * holding its time, category, user action and browser package. onCompileStatements prepares the
 * write statements and the two SELECT strings and stores them in fields. Until then, the insert,
 * update and delete methods do nothing because their statement is still null. Rows are read back
 * through m_loadItemDelegate, which maps columns by position, so the column order in both SELECT
 * strings must match it. Both reads return the newest rows first.
 */
package com.quanorix.antiphishingcore.core.logs;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quanorix.antiphishingcore.common.entities.AntiphishingResultCategory;
import com.quanorix.commoncore.core.database.DatabaseBase;
import com.quanorix.commoncore.core.logs.LogDatabaseBase;
import com.quanorix.commontools.common.entities.UserAction;

import java.util.LinkedList;
import java.util.List;

public class AntiphishingHistoryDatabase extends LogDatabaseBase<AntiphishingHistoryItem> {
    public SQLiteStatement m_insert;
    public SQLiteStatement m_updateUserAction;
    public SQLiteStatement m_delete;
    public String m_getAllHistory;
    public String m_getWebHistoryByBrowser;

    /**
     * Column indexes follow the SELECT list: 0 ID, 1 URL, 2 TIME, 3 CATEGORY, 4 USER_ACTION, 5
     * PACKAGE_NAME. The user action is set after construction, replacing the LEAVE default.
     */
    public DatabaseBase.ILoadItemFromCursor<AntiphishingHistoryItem> m_loadItemDelegate = new DatabaseBase.ILoadItemFromCursor<AntiphishingHistoryItem>() {
        @Override public AntiphishingHistoryItem loadItemFromCursor(Cursor cursor) {
            AntiphishingHistoryItem historyItem = new AntiphishingHistoryItem(cursor.getString(1),
                    cursor.getLong(2), AntiphishingResultCategory.getById(cursor.getInt(3)),
                    cursor.getString(5));
            // Setting the record id here lets deleteItem find the row again, because delete
            // matches on ID.
            historyItem.setRecordId(cursor.getInt(0));
            historyItem.setUserAction(UserAction.getById(cursor.getInt(4)));
            return historyItem;
        }
    };

    /**
     * Returns only rows whose PACKAGE_NAME equals the argument, newest first.
     */
    public List<AntiphishingHistoryItem> getAntiphishingHistoryItems(String browserPackageName) {
        return getAllFromQuery(m_getWebHistoryByBrowser, new String[]{browserPackageName}, m_loadItemDelegate);
    }

    @Override public int getCurrentVersion() {
        return 1;
    }

    @Override public String getDatabaseName() {
        return "antiphishing_history_db";
    }


    /*
     * Database implementation
     * */

    @Override public void onCompileStatements() {
        super.onCompileStatements();

        m_insert = compileStatement(
                "INSERT INTO logs ( URL, TIME, CATEGORY, USER_ACTION, PACKAGE_NAME)  VALUES (?,?,?,?,?)"
        );

        // Rows are matched by TIME rather than by ID, so every row that shares the item's
        // timestamp gets the new action.
        m_updateUserAction = compileStatement(
                "UPDATE logs SET USER_ACTION=? WHERE TIME = ?"
        );

        m_delete = compileStatement(
                "DELETE FROM logs WHERE ID =?"
        );

        m_getAllHistory =
                "SELECT " +
                        "  ID, URL, TIME, CATEGORY, USER_ACTION, PACKAGE_NAME" +
                        " FROM " + "logs" +
                        " ORDER BY " + "TIME" + " DESC";

        m_getWebHistoryByBrowser = "SELECT " +
                "  ID, URL, TIME, CATEGORY, USER_ACTION, PACKAGE_NAME" +
                " FROM " + "logs" +
                " WHERE " + "PACKAGE_NAME" + " = ?  ORDER BY " + "TIME" +
                " DESC";
    }

    @Override public void onCreate() {
        execSQL(
                "CREATE TABLE logs(ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "URL TEXT NOT NULL, " +
                        "TIME LONG, " +
                        "CATEGORY INTEGER, " +
                        "USER_ACTION INTEGER, " +
                        "PACKAGE_NAME STRING)"
        );

    }

    /**
     * The item needs no record id, only the same time value it was inserted with. A null user
     * action makes getId throw.
     */
    public void updateUserAction(AntiphishingHistoryItem m_recentHistoryItem) {
        if (m_updateUserAction != null) {
            m_updateUserAction.clearBindings();
            bindInt(m_updateUserAction, 1, m_recentHistoryItem.getUserAction().getId());
            bindLong(m_updateUserAction, 2, m_recentHistoryItem.getTime());
            m_updateUserAction.execute();
        }
    }

    @Override public void addItem(AntiphishingHistoryItem item) {
        String itemUrl = item.getUrl();
        if (itemUrl.contains("//")) {
            itemUrl = itemUrl.substring(itemUrl.indexOf("//") + 2);
        }
        // Only one trailing slash is removed, so "example.com/path/" becomes "example.com/path".
        if (itemUrl.endsWith("/")) {
            itemUrl = itemUrl.substring(0, itemUrl.lastIndexOf("/"));
        }
        if (m_insert != null) {
            m_insert.clearBindings();
            bindString(m_insert, 1, itemUrl);
            bindLong(m_insert, 2, item.getTime());
            bindInt(m_insert, 3, item.getCategory().getId());
            // Parameters are bound by index, so the order of these calls does not matter: 4 is
            // USER_ACTION and 5 is PACKAGE_NAME.
            bindString(m_insert, 5, item.getBrowserPackageName());
            bindInt(m_insert, 4, item.getUserAction().getId());
            m_insert.executeInsert();

            // Check to assure we don't have too many items
            checkMaxCapacity();
        }
    }

    /**
     * Matches on the record id, which is set only for items loaded through the delegate. A newly
     * built item still has id 0.
     */
    @Override public void deleteItem(AntiphishingHistoryItem item) {
        if (m_delete != null) {
            m_delete.clearBindings();
            m_delete.bindLong(1, item.getRecordId());
            m_delete.execute();
        }
    }

    public void deleteItems(LinkedList<AntiphishingHistoryItem> items) {
        // All deletes run in one transaction. If any of them throws, setTransactionSuccessful is
        // skipped, and endTransaction in finally rolls the whole batch back.
        beginTransaction();
        try {
            for (AntiphishingHistoryItem item : items) {
                this.deleteItem(item);
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }


    }

    @Override public List<AntiphishingHistoryItem> getAllItems() {
        // Null selection arguments, since this query has no placeholders.
        return getAllFromQuery(m_getAllHistory, null, m_loadItemDelegate);
    }
}
