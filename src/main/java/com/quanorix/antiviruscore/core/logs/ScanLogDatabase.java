/*
 * Stores scan log records in a SQLite logs table and the threats found in each scan in a
 * found_infiltration table keyed by LOG_ID. onCreate builds the schema, and onCompileStatements
 * prepares the insert statements and query strings the other methods use, so it must run before
 * them. Reads load log rows through one cursor delegate, then attach threat rows through a second
 * delegate by merging two ID-ordered result lists. Writes insert a log row and its threats inside
 * one transaction.
 */
package com.quanorix.antiviruscore.core.logs;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quanorix.antiviruscore.core.logs.items.ScanLogItem;
import com.quanorix.antiviruscore.core.logs.items.ScanTargetLogItem;
import com.quanorix.commoncore.core.database.DatabaseBase;
import com.quanorix.commoncore.core.logs.LogDatabaseBase;
import com.quanorix.logger.Logger;

import java.util.Iterator;
import java.util.List;

public class ScanLogDatabase extends LogDatabaseBase<ScanLogItem> {

	/**
	 * Prepared inserts set by onCompileStatements; insertInfiltration and the log insert in
	 * addItem are skipped while these are null.
	 */
	public SQLiteStatement m_insertLog;
	public SQLiteStatement m_insertInfiltration;

	/**
	 * Query strings for getAllFromQuery; each ? is filled from the String array passed alongside
	 * it.
	 */
	public String m_getLogsQuery;
	public String m_getLogByIdQuery;
	public String m_getInfiltrationsQuery;
	public String m_getInfiltrationsByIdQuery;
	/**
	 * Takes two arguments, TYPE_ID and then the row limit, and returns the newest logs first.
	 */
	public String m_getLogsByTypeOrderedWithLimit;

	@Override
	public List<ScanLogItem> getAllItems() {
		// Reads all logs in ascending ID order, then fills in their threats in place.
		List<ScanLogItem> logList = getAllFromQuery(m_getLogsQuery, null, m_loadLogItemDelegate);
		getThreatInfiltrations(logList);
		return logList;
	}

	/**
	 * Maps a stored TYPE_ID back to a LogType; the default label shares the case 1 branch, so an
	 * unknown id such as 0 or 11 reads as ON_ACCESS.
	 */
	public final ScanLogItem.LogType getLogTypeFromDatabaseTypeId(int typeId) {
		ScanLogItem.LogType logType;
		switch (typeId) {
			default:
			case 1:
				logType = ScanLogItem.LogType.ON_ACCESS;
				break;
			case 2:
				logType = ScanLogItem.LogType.ON_DEMAND;
				break;
			case 3:
				logType = ScanLogItem.LogType.ON_CHARGING;
				break;
			case 4:
				logType = ScanLogItem.LogType.SCHEDULED;
				break;
			case 5:
				logType = ScanLogItem.LogType.FAILED_ANOTHER_SCAN_IN_PROGRESS;
				break;
			case 6:
				logType = ScanLogItem.LogType.REMOTE_SCAN;
				break;
			case 7:
				logType = ScanLogItem.LogType.FIRST_SCAN;
				break;
			case 8:
				logType = ScanLogItem.LogType.USB_SCAN;
				break;
			case 9:
				logType = ScanLogItem.LogType.TV_BOOT_UP_SCAN;
				break;
			case 10:
				logType = ScanLogItem.LogType.EXTERNAL_MEDIA_SCAN;
				break;
		}

		return logType;
	}
	/**
	 * Merges two lists that are both sorted ascending by log ID, advancing one iterator over the
	 * threats while its LOG_ID equals the current log's ID. For logs [1,2,3] and threats with
	 * LOG_IDs [1,1,3], log 1 gets two threats, log 2 gets none and log 3 gets the last one, which
	 * exhausts the iterator. The list is changed in place and also returned.
	 */
	public final List<ScanLogItem> getThreatInfiltrations(final List<ScanLogItem> logList) {
		List<ScanTargetLogItem> infiltrationsList = getAllFromQuery(m_getInfiltrationsQuery, null, m_loadInfiltrationItemDelegate);

		Iterator<ScanTargetLogItem> iter = infiltrationsList.iterator();
		if (iter.hasNext()) {
			ScanTargetLogItem curItem = iter.next();

			for (ScanLogItem scanLog : logList) {
				if (curItem.getRecordId() == scanLog.getRecordId()) {
					// A do-while is enough here because the if above has already confirmed the
					// first match; break stops the loop once the last threat is attached.
					do {
						scanLog.addFoundThreat(curItem);

						if (iter.hasNext()) {
							curItem = iter.next();
						} else {
							break;
						}
					} while(curItem.getRecordId() == scanLog.getRecordId() );
				}
			}
		}

		return logList;
	}

	/**
	 * Same merge as getThreatInfiltrations, but only rows whose LOG_ID equals logId are loaded;
	 * the while form tests for a match before adding.
	 */
	public final List<ScanLogItem> getThreatInfiltrationsById(final List<ScanLogItem> logList, int logId) {
		List<ScanTargetLogItem> infiltrationsList = getAllFromQuery(m_getInfiltrationsByIdQuery, new String[]{String.valueOf(logId)} , m_loadInfiltrationItemDelegate);

		Iterator<ScanTargetLogItem> iter = infiltrationsList.iterator();
		if (iter.hasNext()) {
			ScanTargetLogItem curItem = iter.next();

			for (ScanLogItem scanLog : logList) {
				while(curItem.getRecordId() == scanLog.getRecordId()) {
					scanLog.addFoundThreat(curItem);

					if (iter.hasNext()) {
						curItem = iter.next();
					} else {
						break;
					}
				}
			}
		}

		return logList;
	}

	/**
	 * Binds the log ID and four text fields into the found_infiltration insert; nothing is written
	 * when the statement is not compiled or when logId is 0 or negative.
	 */
	public final void insertInfiltration(long logId, ScanTargetLogItem infiltration) {
		if (m_insertInfiltration != null && logId > 0) {
			// The statement is reused for every row, so values from the previous row are cleared
			// first.
			m_insertInfiltration.clearBindings();
			bindLong(m_insertInfiltration, 1, logId);
			bindString(m_insertInfiltration, 2, infiltration.getPath());
			bindString(m_insertInfiltration, 3, infiltration.getThreatName());
			bindString(m_insertInfiltration, 4, infiltration.getPackageName());
			bindString(m_insertInfiltration, 5, infiltration.getAppName());
			m_insertInfiltration.execute();
		}
	}

	/**
	 * Inverse of getLogTypeFromDatabaseTypeId, giving 1 to 10; a type without a case keeps 0,
	 * which reads back as ON_ACCESS.
	 */
	public final int logTypeToDatabaseType(ScanLogItem.LogType type) {
		int typeId = 0;
		switch (type) {
			case ON_ACCESS:
				typeId = 1;
				break;
			case ON_DEMAND:
				typeId = 2;
				break;
			case ON_CHARGING:
				typeId = 3;
				break;
			case SCHEDULED:
				typeId = 4;
				break;
			case FAILED_ANOTHER_SCAN_IN_PROGRESS:
				typeId = 5;
				break;
			case REMOTE_SCAN:
				typeId = 6;
				break;
			case FIRST_SCAN:
				typeId = 7;
				break;
			case USB_SCAN:
				typeId = 8;
				break;
			case TV_BOOT_UP_SCAN:
				typeId = 9;
				break;
			case EXTERNAL_MEDIA_SCAN:
				typeId = 10;
				break;
		}
		return  typeId;
	}

	@Override
	public void onCompileStatements() {
		super.onCompileStatements();

		// Placeholder positions follow the column lists: TYPE_ID is 1 through CANCELED at 6 for
		// logs, and LOG_ID is 1 through APP_NAME at 5 for threats.
		m_insertLog = compileStatement("INSERT INTO logs ( TYPE_ID, SCAN_LEVEL, SCAN_DATE, SCAN_DURATION, SCANNED_ITEMS_COUNT, CANCELED) VALUES ( ?, ?, ?, ?, ?, ?)");
		m_insertInfiltration = compileStatement("INSERT INTO found_infiltration ( LOG_ID, PATH, THREAT_NAME, PACKAGE_NAME, APP_NAME) VALUES ( ?, ?, ?, ?, ?)");

		m_getLogsQuery = "SELECT   ID, TYPE_ID, SCAN_LEVEL, SCAN_DATE, SCAN_DURATION, SCANNED_ITEMS_COUNT, CANCELED FROM logs ORDER BY ID ASC";
		m_getLogByIdQuery = "SELECT   ID, TYPE_ID, SCAN_LEVEL, SCAN_DATE, SCAN_DURATION, SCANNED_ITEMS_COUNT, CANCELED FROM logs WHERE ID = ?  ORDER BY ID ASC";
		// The constant 0 fills column 0, so LOG_ID lands at index 1 and the text fields at 2 to 5,
		// which are the positions m_loadInfiltrationItemDelegate reads.
		m_getInfiltrationsQuery = "SELECT   0,  LOG_ID, PATH, THREAT_NAME, PACKAGE_NAME, APP_NAME FROM found_infiltration ORDER BY LOG_ID ASC";
		m_getInfiltrationsByIdQuery = "SELECT   0,  LOG_ID, PATH, THREAT_NAME, PACKAGE_NAME, APP_NAME FROM found_infiltration WHERE LOG_ID = ?  ORDER BY LOG_ID ASC";
		m_getLogsByTypeOrderedWithLimit = "SELECT   ID, TYPE_ID, SCAN_LEVEL, SCAN_DATE, SCAN_DURATION, SCANNED_ITEMS_COUNT, CANCELED FROM logs WHERE TYPE_ID =?  ORDER BY ID DESC limit ?";
	}

	@Override
	public void onCreate() {
		// ID autoincrements and becomes the record ID read back after each insert.
		execSQL("CREATE TABLE logs( "
				+ "ID INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "TYPE_ID INTEGER NOT NULL, "
				+ "SCAN_LEVEL INTEGER NOT NULL, "
				+ "SCAN_DATE INTEGER NOT NULL, "
				+ "SCAN_DURATION INTEGER NOT NULL, "
				+ "SCANNED_ITEMS_COUNT INTEGER NOT NULL, "
				+ "CANCELED INTEGER NOT NULL)");

		// Threat rows point at logs(ID), and the key declares that deleting a log cascades to its
		// threats.
		execSQL("CREATE TABLE found_infiltration( "
				+ "LOG_ID INTEGER NOT NULL, "
				+ "PATH TEXT NOT NULL, "
				+ "THREAT_NAME TEXT, "
				+ "PACKAGE_NAME INTEGER, "
				+ "APP_NAME INTEGER, "
				+ "FOREIGN KEY(" + "LOG_ID) REFERENCES logs(ID) ON DELETE CASCADE)");
	}

	@Override
	public void addItem(ScanLogItem item) {
		// The log row, its threats and the capacity check share one transaction.
		// setTransactionSuccessful is reached only when each step before it returns normally, and
		// endTransaction runs in finally in both cases.
		beginTransaction();
		try {
			if (m_insertLog != null) {
				m_insertLog.clearBindings();

				// Bind order is free because each value goes to its numbered placeholder, for
				// example date at 3 and type at 1.
				bindLong(m_insertLog, 3, item.getDate());
				bindInt(m_insertLog, 1, logTypeToDatabaseType(item.getLogType()));
				bindInt(m_insertLog, 2, item.getScanLevel());
				bindLong(m_insertLog, 4, item.getDuration());
				bindInt(m_insertLog,5, item.getItemsCount());
				bindBoolean(m_insertLog, 6, item.getCanceled());

				m_insertLog.execute();
			}

			// Takes the row ID of the log just inserted and narrows it to int for the item; the
			// threats use the full long value as LOG_ID.
			long logId = getLastInsertedRowId();
			item.setRecordId((int) logId);

			for (ScanTargetLogItem log : item.getScanedTargets()) {
				insertInfiltration(logId, log);
			}

			checkMaxCapacity();
			setTransactionSuccessful();
		}
		finally {
			endTransaction();
		}
	}

	@Override
	public void deleteItem(ScanLogItem item) {
		deleteItemWithId(item.getRecordId());
	}

	@Override
	public ScanLogItem getLogById(int id) {
		// Loads the log with this ID and its threats; any row count other than one logs an error
		// and returns null.
		List<ScanLogItem> logList = getAllFromQuery(m_getLogByIdQuery , new String[] {String.valueOf(id)},  m_loadLogItemDelegate);
		getThreatInfiltrationsById(logList, id);

		ScanLogItem item = null;
		if (logList.size() == 1) {
			item = logList.get(0);
		}
		else {
			Logger.error(ScanLogDatabase.class, "Log not found");
		}

		return item;
	}

	@Override
	public List<ScanLogItem> getAllItems(String[] params) {
		// Null params return every log with threats attached. Otherwise params fill TYPE_ID and
		// the limit, so {"2", "5"} yields the five newest ON_DEMAND logs, with no threats
		// attached.
		if (params == null) {
			return getAllItems();
		}
		else {
			return getAllFromQuery(m_getLogsByTypeOrderedWithLimit, params,  m_loadLogItemDelegate);
		}
	}

	@Override
	public String getDatabaseName() {
		return "scan_logs";
	}

	/**
	 * Reads a logs row in the column order of the logs queries: 0 ID, 1 TYPE_ID, 2 SCAN_LEVEL, 3
	 * SCAN_DATE, 4 SCAN_DURATION, 5 SCANNED_ITEMS_COUNT, 6 CANCELED, where any non-zero CANCELED
	 * means true.
	 */
	public DatabaseBase.ILoadItemFromCursor<ScanLogItem> m_loadLogItemDelegate = new DatabaseBase.ILoadItemFromCursor<ScanLogItem>() {
		@Override
		public ScanLogItem loadItemFromCursor(Cursor cursor) {
			ScanLogItem item = new ScanLogItem.Builder()
					.setLogType(getLogTypeFromDatabaseTypeId(cursor.getInt(1)))
					.setDate(cursor.getLong(3))
					.setRecordId(cursor.getInt(0))
					.setScanLevel(cursor.getInt(2))
					.setDuration(cursor.getLong(4))
					.setItemsCount(cursor.getInt(5))
					.setCanceled(cursor.getInt(6) != 0)
					.build();

			return item;
		}
	};

	/**
	 * Builds a threat from columns 2 to 5 and stores LOG_ID from column 1 as its record ID, which
	 * the merge compares with each log's ID.
	 */
	public DatabaseBase.ILoadItemFromCursor<ScanTargetLogItem> m_loadInfiltrationItemDelegate = new DatabaseBase.ILoadItemFromCursor<ScanTargetLogItem>() {
		@Override
		public ScanTargetLogItem loadItemFromCursor(Cursor cursor) {
			ScanTargetLogItem infiltration = new ScanTargetLogItem(cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5));
			infiltration.setRecordId(cursor.getInt(1));
			return infiltration;
		}
	};
}
