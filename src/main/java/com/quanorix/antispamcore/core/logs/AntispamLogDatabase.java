/*
 * Stores antispam history entries in a SQLite table named logs. onCreate builds the table and
 * onUpgrade adds the STATE column for databases older than version 2. onCompileStatements prepares
 * the insert statement and the two select strings, so it must run before addItem or getAllItems.
 * addItem binds columns in the INSERT order. m_loadItemDelegate reads them back by position in the
 * SELECT order, so the two orders must stay in step.
 */
package com.quanorix.antispamcore.core.logs;

import android.database.sqlite.SQLiteStatement;

import com.quanorix.antispamcore.common.entities.AntispamHistoryItem;
import com.quanorix.commoncore.core.database.DatabaseBase;
import com.quanorix.commoncore.core.logs.LogDatabaseBase;

import java.util.List;

public class AntispamLogDatabase extends LogDatabaseBase<AntispamLogItem> {
    /**
     * Indexes 0 to 8 follow the SELECT column order. Type and Direction are stored as enum
     * ordinals, so reordering those enum constants changes how stored rows decode.
     */
    public DatabaseBase.ILoadItemFromCursor<AntispamLogItem> m_loadItemDelegate = cursor -> {
        AntispamLogItem item = new AntispamLogItem();
        item.setRecordId(cursor.getInt(0));
        item.setType(AntispamHistoryItem.Type.values()[cursor.getInt(1)]);
        item.setDirection(AntispamHistoryItem.Direction.values()[cursor.getInt(2)]);
        item.setName(cursor.getString(3));
        item.setNumber(cursor.getString(4));
        item.setContent(cursor.getString(5));
        item.setDate(cursor.getLong(6));
        item.setRuleUUID(cursor.getString(7));
        // STATE 0 decodes to UNDEFINED and any other value to BLOCKED, the inverse of the 0 or 1
        // written by addItem.
        item.setBlockedState(cursor.getInt(8) == 0 ?
                AntispamHistoryItem.BlockedState.UNDEFINED :
                AntispamHistoryItem.BlockedState.BLOCKED);
        return item;
    };

    /**
     * Stays null until onCompileStatements has run.
     */
    public SQLiteStatement m_insertItem;
    public String m_getAllItemsQuery;
    public String m_getLastItemsQuery;

    @Override
    public void addItem(AntispamLogItem item) {
        // Before statements are compiled, the item is silently not stored.
        if (m_insertItem != null) {
            // Clears the previous insert's values before binding parameters 1 to 8, which follow
            // the column list of the INSERT.
            m_insertItem.clearBindings();
            bindEnum(m_insertItem, 1, item.getType());
            bindEnum(m_insertItem, 2, item.getDirection());
            bindString(m_insertItem, 3, item.getName());
            bindString(m_insertItem, 4, item.getNumber());
            bindString(m_insertItem, 5, item.getContent());
            bindLong(m_insertItem, 6, item.getDate());
            bindString(m_insertItem, 7, item.getRuleUUID());
            // UNDEFINED is written as 0 and every other state as 1, so any non-UNDEFINED state
            // reads back as BLOCKED.
            int blocked = item.getBlockedState().equals(AntispamHistoryItem.BlockedState.UNDEFINED) ? 0 : 1;
            bindInt(m_insertItem, 8, blocked);

            m_insertItem.executeInsert();
            checkMaxCapacity();
        }
    }

    @Override
    public void deleteItem(AntispamLogItem item) {
        deleteItemWithId(item.getRecordId());
    }

    @Override
    public List<AntispamLogItem> getAllItems() {
        return getAllFromQuery(m_getAllItemsQuery, null, m_loadItemDelegate);
    }

    @Override
    public List<AntispamLogItem> getAllItems(String[] criteria) {
        List<AntispamLogItem> list;
        // Null criteria return every row; otherwise the criteria are bound to the LIMIT
        // placeholder, e.g. {"20"} returns the 20 newest rows.
        if (criteria == null) {
            list = getAllItems();
        } else {
            list = getAllFromQuery(m_getLastItemsQuery, criteria, m_loadItemDelegate);
        }
        return list;
    }

    @Override
    public String getDatabaseName() {
        return "antispam_log";
    }

    @Override
    public int getCurrentVersion() {
        // onUpgrade compares the stored version against this number; version 2 introduced STATE.
        return 2;
    }

    @Override
    public void onCompileStatements() {
        super.onCompileStatements();
        m_insertItem = compileStatement("INSERT INTO logs ( "
                + "TYPE_ID, DIRECTION_ID, NAME, NUMBER, SMS_CONTENT, LOG_DATE, RULE_UUID, STATE)"
                + "VALUES ( ?, ?, ?, ?, ?, ?, ?, ?)");

        m_getAllItemsQuery = "SELECT ID, TYPE_ID, DIRECTION_ID, NAME, NUMBER, SMS_CONTENT, LOG_DATE, RULE_UUID, "
                + "STATE FROM logs ORDER BY LOG_DATE DESC";

        m_getLastItemsQuery = "SELECT ID, TYPE_ID, DIRECTION_ID, NAME, NUMBER, SMS_CONTENT, LOG_DATE, RULE_UUID, "
                + "STATE FROM logs ORDER BY LOG_DATE DESC LIMIT ?";
    }

    @Override
    public void onCreate() {
        // New tables already include STATE, so a fresh database needs no upgrade step.
        execSQL("CREATE TABLE logs( "
                        + "ID INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "TYPE_ID INTEGER NOT NULL, "
                        + "DIRECTION_ID INTEGER NOT NULL, "
                        + "NAME TEXT, "
                        + "NUMBER TEXT, "
                        + "SMS_CONTENT TEXT, "
                        + "LOG_DATE INTEGER NOT NULL, "
                        + "RULE_UUID TEXT NOT NULL, "
                        + "STATE INTEGER NOT NULL)"
        );
    }

    @Override
    public void onUpgrade(int oldVersion, int newVersion) {
        super.onUpgrade(oldVersion, newVersion);
        if (oldVersion < 2) {
            // Rows logged before STATE existed get 1, so they read back as BLOCKED.
            execSQL("ALTER TABLE logs ADD STATE INTEGER NOT NULL DEFAULT 1");
        }
    }
}
