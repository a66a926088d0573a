/*
 * Stores daily statistics counters in a SQLite logs table, one row per day and statistics type.
 * onCompileStatements prepares the queries and the insert and update statements that addItem and
 * updateItem use; while a statement is still null, the matching write method does nothing. addItem
 * adds the stored value for the same day and type to the incoming one, while updateItem replaces
 * it. Only inserts call checkMaxCapacity, with a limit of 2000.
 */
package com.quanorix.commoncore.core.statistics;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quanorix.commoncore.core.database.DatabaseBase;
import com.quanorix.commoncore.core.logs.LogDatabaseBase;

import java.util.List;

public class StatisticsDatabase extends LogDatabaseBase<StatisticsItem> {

	private class LoadItems implements DatabaseBase.ILoadItemFromCursor<StatisticsItem> {
		@Override
		public StatisticsItem loadItemFromCursor(Cursor cursor) {
			// columns: ID, DATE_ID, TYPE_ID, VALUE
			StatisticsItem item = new StatisticsItem(cursor.getInt(2), cursor.getInt(3), cursor.getLong(1));
			// Column 0 is the autoincrement ID, kept as the record id.
			item.setRecordId(cursor.getInt(0));
			return item;
		}
	}

	public final DatabaseBase.ILoadItemFromCursor<StatisticsItem> m_loadItemsDelegate = new LoadItems();

	public SQLiteStatement m_insertLog;
	public SQLiteStatement m_updateLog;

	public String m_getItemsDependOnPeriodQuery;
	public String m_getUpdateItemsQuery;
	public String m_getAllItemsQuery;

	@Override
	public void addItem(StatisticsItem item) {

		// Looks up the row with the same DATE_ID and TYPE_ID; both values are bound as strings.
		List<StatisticsItem> items = getAllFromQuery(m_getUpdateItemsQuery,
			new String[] { String.valueOf(item.getDate()), String.valueOf(item.getStatisticsId()) }, m_loadItemsDelegate);

		// For example, a stored 5 and an incoming 3 become 8, which is written back and stays in
		// item for the caller.
		if (items.size() > 0) {
			// merge with the stored value for the same day and type
			item.addValue(items.get(0).getValue());
			updateStatisticsItem(item);
		}
		else {
			addStatisticsItem(item);
		}
	}

	@Override
	public void updateItem(StatisticsItem item) {
		List<StatisticsItem> items = getAllFromQuery(m_getUpdateItemsQuery,
			new String[] { String.valueOf(item.getDate()), String.valueOf(item.getStatisticsId()) }, m_loadItemsDelegate);

		// Unlike addItem, the stored value is overwritten here, not summed.
		if (items.size() > 0) {
			updateStatisticsItem(item);
		}
		else {
			addStatisticsItem(item);
		}
	}

	@Override
	public List<StatisticsItem> getAllItems(String[] args) {
		// args must hold the two inclusive DATE_ID bounds of the BETWEEN clause.
		return getAllFromQuery(m_getItemsDependOnPeriodQuery, args, m_loadItemsDelegate);
	}

	@Override
	public List<StatisticsItem> getAllItems() {
		open();
		return getAllFromQuery(m_getAllItemsQuery, null, m_loadItemsDelegate);
	}

	@Override
	public void deleteItem(StatisticsItem item) {
	}

	@Override
	public String getDatabaseName() {
		return "statistics_db";
	}

	@Override
	public int getMaxCapacity() {
		return 2000;
	}

	@Override
	public void onCompileStatements() {
		super.onCompileStatements();
		m_getItemsDependOnPeriodQuery = "SELECT   ID, DATE_ID, TYPE_ID, VALUE FROM logs WHERE DATE_ID BETWEEN ? AND ?  ORDER BY ID ASC";
		m_getAllItemsQuery = "SELECT   ID, DATE_ID, TYPE_ID, VALUE FROM logs ORDER BY TYPE_ID ASC, DATE_ID ASC";
		m_getUpdateItemsQuery = "SELECT   ID, DATE_ID, TYPE_ID, VALUE FROM logs WHERE DATE_ID = ? AND TYPE_ID = ? ORDER BY ID ASC";

		// Parameter order differs: insert binds date, type, value, while update binds value first,
		// then date and type; the two write methods below follow this order.
		m_insertLog = compileStatement("INSERT INTO logs ( DATE_ID, TYPE_ID, VALUE) VALUES ( ?, ?, ?)");
		m_updateLog = compileStatement("UPDATE logs SET VALUE=? WHERE DATE_ID = ? AND TYPE_ID = ?");
	}

	@Override
	public void onCreate() {
		execSQL("CREATE TABLE logs( ID INTEGER PRIMARY KEY AUTOINCREMENT, DATE_ID LONG, TYPE_ID INTEGER NOT NULL, VALUE INTEGER NOT NULL)");
	}

	public final void updateStatisticsItem(StatisticsItem item) {
		if (m_updateLog != null) {
			// The statement object is reused, so earlier bindings are cleared first.
			m_updateLog.clearBindings();
			bindInt(m_updateLog, 1, item.getValue());
			bindLong(m_updateLog, 2, item.getDate());
			bindInt(m_updateLog, 3, item.getStatisticsId());
			// Every row matching the day and type gets the new value.
			m_updateLog.execute();
		}
	}

	public final void addStatisticsItem(StatisticsItem item) {
		if (m_insertLog != null) {
			m_insertLog.clearBindings();
			bindLong(m_insertLog, 1, item.getDate());
			bindInt(m_insertLog, 2, item.getStatisticsId());
			bindInt(m_insertLog, 3, item.getValue());
			m_insertLog.executeInsert();
			// Capacity is checked only after inserts, since updates add no rows.
			checkMaxCapacity();
		}
	}
}
