/*
 * Stores scan logs in SQLite across two tables: one row per scan in logs, and found infiltrations
 * in found_infiltration keyed by LOG_ID. createTables defines the schema and createStatements
 * compiles the inserts and builds the select strings, so it must run before any save or read.
 * saveLog writes a log and its items in one transaction and stores the new row ID back as the
 * log's result code. Reads map rows into ScanTask builders, merge in infiltrations whose LOG_ID
 * equals that result code, then build. Scan types are stored as integers 1 to 10 through a pair of
 * switch tables.
 */
package app.scan.log;

import app.database.AbstractDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.scan8.ScanItem;
import app.scan8.ScanTask;

import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import log.ActivityLogEntry;
import log.SqliteLogStore;

import com.quanorix.logger.loggerv2.Logger;

/** Database table for scan logs. */
public class ScanLogTable extends SqliteLogStore {

    /**
     * Maps a logs row straight to a built ScanTask; getAllColumns uses it, so its results carry no
     * infiltrations.
     */
    public final AbstractDao.RowMapper scanLogMapper =
            cursor -> (readLog(cursor));

    /**
     * Yields an unbuilt builder so attachInfiltrations can add items before building; getById and
     * getAll use it.
     */
    public final AbstractDao.RowMapper scanLogBuilderMapper =
            cursor -> (readLogBuilder(cursor));

    /**
     * Column 0 of the infiltration selects is a constant placeholder. Column 1, LOG_ID, becomes
     * the scan order used for matching, and columns 2 to 5 are PATH, THREAT_NAME, PACKAGE_NAME and
     * APP_NAME.
     */
    public final AbstractDao.RowMapper infiltrationMapper = cursor -> {
        ScanItem scanItemEntry = new ScanItem(cursor.getString(2),
                cursor.getString(3),
                cursor.getString(4),
                cursor.getString(5));
        scanItemEntry.setScanOrder(cursor.getInt(1));
        return scanItemEntry;
    };

    /**
     * Compiled in createStatements; while null, saveLog and insertInfiltration skip their inserts.
     */
    public SQLiteStatement insertLogStatement;
    public SQLiteStatement insertInfiltrationStatement;

    /**
     * Set by createStatements. The ascending ID and LOG_ID orderings of the full selects are what
     * the merge in attachInfiltrations relies on.
     */
    public String selectAllLogsSql;
    public String selectLogByIdSql;
    public String selectAllInfiltrationsSql;
    public String selectInfiltrationsByLogIdSql;
    public String selectLogsByTypeSql;

    /**
     * setTransactionSuccessful2 is reached only when every earlier step returns normally, while
     * endTransaction2 runs in finally whether or not a step throws.
     */
    public void saveLog(ScanTask log) {
        beginTransaction2();
        try {
            if (insertLogStatement != null) {
                insertLogStatement.clearBindings();
                // Bind indexes follow the insert's column order, not the call order: 1 TYPE_ID, 2
                // SCAN_LEVEL from flags, 3 SCAN_DATE from creation time, 4 SCAN_DURATION from
                // update time, 5 SCANNED_ITEMS_COUNT from priority, 6 CANCELED from enabled.
                // readLog reads them back by the same positions.
                bindLong(insertLogStatement, 3, log.getCreationTime());
                bindInt(insertLogStatement, 1, toScanTypeId(log.getScanType()));
                bindInt(insertLogStatement, 2, log.getFlags());
                bindLong(insertLogStatement, 4, log.getUpdateTime());
                bindInt(insertLogStatement, 5, log.getPriority());
                bindBoolean(insertLogStatement, 6, log.isEnabled());
                insertLogStatement.execute();
            }

            // The new row ID becomes the log's result code, which deleteLog and the infiltration
            // merge use as its key; the cast to int would wrap IDs beyond the int range.
            long id = getLastInsertId();

            log.setResultCode((int) id);

            // Each item is stored under the new row ID; insertInfiltration writes nothing when
            // that ID is not positive.
            for (ScanItem s : (List<ScanItem>) log.getItems()) {
                insertInfiltration(id, s);
            }

            trimIfNeeded();

            setTransactionSuccessful2();
        } finally {
            endTransaction2();
        }
    }

    /**
     * Deletes by the row ID held in the result code; found_infiltration declares ON DELETE CASCADE
     * on LOG_ID for its item rows.
     */
    public void deleteLog(ScanTask log) {
        deleteById(log.getResultCode());
    }

    /**
     * Loads the row as a builder and attaches only that log's infiltrations. It returns the built
     * task when exactly one row matched; otherwise it logs an error and returns null.
     */
    @Override
    public ScanTask getById(int id) {
        List list = query(
                selectLogByIdSql,
                new String[]{
                        String.valueOf(id)
                },
                scanLogBuilderMapper
        );
        list = attachInfiltrationsForLog(list, id);

        if (list.size() == 1) {
            return (ScanTask) list.get(0);
        }
        Logger.asError().set(getClass()).log("a5c1eb01bf3c5c3888c8fe78da99f7d5a32da9dbcfde91e17ac6f4fe270d29f9");
        return null;
    }

    /**
     * Reverse of toScanTypeId for stored values 1 to 10. Any other value, including the 0 that
     * toScanTypeId returns by default, reads back as ON_ACCESS.
     */
    public final ScanTask.ScanType toScanType(final int id) {
        switch (id) {
            case 1:
                return ScanTask.ScanType.ON_ACCESS;
            case 2:
                return ScanTask.ScanType.ON_DEMAND;
            case 3:
                return ScanTask.ScanType.ON_CHARGING;
            case 4:
                return ScanTask.ScanType.SCHEDULED;
            case 5:
                return ScanTask.ScanType.FAILED_ANOTHER_SCAN_IN_PROGRESS;
            case 6:
                return ScanTask.ScanType.REMOTE_SCAN;
            case 7:
                return ScanTask.ScanType.FIRST_SCAN;
            case 8:
                return ScanTask.ScanType.USB_SCAN;
            case 9:
                return ScanTask.ScanType.TV_BOOT_UP_SCAN;
            case 10:
                return ScanTask.ScanType.EXTERNAL_MEDIA_SCAN;
            default:
                return ScanTask.ScanType.ON_ACCESS;
        }
    }

    /**
     * A null argument selects every infiltration row, matching a list that holds all logs.
     */
    public final List attachAllInfiltrations(List list) {
        return attachInfiltrations(list, null);
    }

    /** Adds the found infiltrations to the log builders; both are ordered by log id. */
    public final List attachInfiltrations(List list, String[] selectionArgs) {
        // Merge join: both sequences must ascend by log ID, and every item's LOG_ID must belong to
        // some builder, since an item that matches none is never skipped and holds back all items
        // after it. Example: builders 1, 2, 4 with item LOG_IDs 1, 1, 4 give log 1 two items, log
        // 2 none and log 4 one.
        Iterator iterator;

        if (selectionArgs == null) {
            iterator = query(selectAllInfiltrationsSql, (String[]) null,
                    infiltrationMapper).iterator();
        } else {
            iterator = query(selectInfiltrationsByLogIdSql, selectionArgs,
                    infiltrationMapper).iterator();
        }

        if (iterator.hasNext()) {
            ScanItem item = (ScanItem) iterator.next();
            Iterator it = list.iterator();

            while (it.hasNext()) {
                ScanTask.Builder builder = (ScanTask.Builder) it.next();

                // Consumes items while they belong to the current builder, then moves on with the
                // first non-matching item still pending.
                while (item != null && item.getScanOrder() == builder.getResultCode()) {
                    builder.addItem(item);
                    item = iterator.hasNext() ? (ScanItem) iterator.next() : null;
                }
            }
        }

        // Returns a new list of built tasks in input order; with no infiltrations the builders are
        // built unchanged, and an empty input gives an empty list.
        return (List) list.stream().map(ScanTask.Builder::build).collect(Collectors.toList());
    }

    public final List attachInfiltrationsForLog(List list, int idLog) {
        return this.attachInfiltrations(list, new String[]{String.valueOf(idLog)});
    }

    public final void insertInfiltration(long scanLogId, ScanItem scanItem) {
        if (insertInfiltrationStatement == null || scanLogId <= 0) {
            return;
        }
        insertInfiltrationStatement.clearBindings();
        bindLong(insertInfiltrationStatement, 1, scanLogId);
        bindString(insertInfiltrationStatement, 2, scanItem.getPath());
        bindString(insertInfiltrationStatement, 3, scanItem.getThreatName());
        bindString(insertInfiltrationStatement, 4, scanItem.getPackageName());
        bindString(insertInfiltrationStatement, 5, scanItem.getAppName());
        insertInfiltrationStatement.execute();
    }

    /**
     * Column positions match the logs selects: 0 ID into the result code, then TYPE_ID,
     * SCAN_LEVEL, SCAN_DATE, SCAN_DURATION and SCANNED_ITEMS_COUNT; any nonzero CANCELED reads as
     * enabled.
     */
    public final ScanTask readLog(Cursor cursor) {
        return new ScanTask.Builder()
                .setScanType(this.toScanType(cursor.getInt(1)))
                .setCreationTime(cursor.getLong(3))
                .setResultCode(cursor.getInt(0))
                .setFlags(cursor.getInt(2))
                .setUpdateTime(cursor.getLong(4))
                .setPriority(cursor.getInt(5))
                .setEnabled(cursor.getInt(6) != 0)
                .build();
    }

    public final ScanTask.Builder readLogBuilder(Cursor cursor) {
        return new ScanTask.Builder()
                .setScanType(this.toScanType(cursor.getInt(1)))
                .setCreationTime(cursor.getLong(3))
                .setResultCode(cursor.getInt(0))
                .setFlags(cursor.getInt(2))
                .setUpdateTime(cursor.getLong(4))
                .setPriority(cursor.getInt(5))
                .setEnabled(cursor.getInt(6) != 0);
    }

    /**
     * Example: USB_SCAN stores 8, which toScanType turns back into USB_SCAN; a type not listed
     * stores 0.
     */
    public final int toScanTypeId(final ScanTask.ScanType type) {
        switch (type) {
            case SCHEDULED:
                return 4;
            case ON_DEMAND:
                return 2;
            case ON_ACCESS:
                return 1;
            case ON_CHARGING:
                return 3;
            case FAILED_ANOTHER_SCAN_IN_PROGRESS:
                return 5;
            case REMOTE_SCAN:
                return 6;
            case FIRST_SCAN:
                return 7;
            case USB_SCAN:
                return 8;
            case TV_BOOT_UP_SCAN:
                return 9;
            case EXTERNAL_MEDIA_SCAN:
                return 10;
            default:
                return 0;
        }
    }

    @Override
    public List getAll() {
        // All logs ascending by ID joined with all infiltrations ascending by LOG_ID, the order
        // the merge needs.
        return attachAllInfiltrations(query(selectAllLogsSql, (String[]) null, scanLogBuilderMapper));
    }

    @Override
    public String getTableName() {
        return "scan_logs";
    }

    @Override
    public void delete(ActivityLogEntry entry) {
        // Entries that are not ScanTask throw ClassCastException here and in insert.
        deleteLog((ScanTask) entry);
    }

    @Override
    public void insert(ActivityLogEntry entry) {
        saveLog((ScanTask) entry);
    }

    @Override
    public List getAllColumns(String[] columns) {
        // A non-null array is not column names but the two bind values of selectLogsByTypeSql, a
        // TYPE_ID and a row limit. For example type 2 with limit 10 returns up to ten newest
        // ON_DEMAND logs, built without infiltrations.
        if (columns == null) {
            return getAll();
        }

        return query(selectLogsByTypeSql, columns, scanLogMapper);
    }

    @Override
    public void createStatements() {
        // Parent statements are created first; every statement and select field below stays null
        // until this runs.
        super.createStatements();

        insertLogStatement = compileStatement2(
                "INSERT INTO logs ( " +
                        "TYPE_ID" +
                        ", " +
                        "SCAN_LEVEL" +
                        ", " +
                        "SCAN_DATE" +
                        ", " +
                        "SCAN_DURATION" +
                        ", " +
                        "SCANNED_ITEMS_COUNT" +
                        ", " +
                        "CANCELED" +
                        ")" +
                        " VALUES (" +
                        " ?" +
                        ", ?" +
                        ", ?" +
                        ", ?" +
                        ", ?" +
                        ", ?" +
                        ")"
        );
        insertInfiltrationStatement = compileStatement2(
                "INSERT INTO found_infiltration ( " +
                        "LOG_ID" +
                        ", " +
                        "PATH" +
                        ", " +
                        "THREAT_NAME" +
                        ", " +
                        "PACKAGE_NAME" +
                        ", " +
                        "APP_NAME" +
                        ")" +
                        " VALUES (" +
                        " ?" +
                        ", ?" +
                        ", ?" +
                        ", ?" +
                        ", ?" +
                        ")"
        );

        selectAllLogsSql = "SELECT " +
                "  ID" +
                ", TYPE_ID" +
                ", SCAN_LEVEL" +
                ", SCAN_DATE" +
                ", SCAN_DURATION" +
                ", SCANNED_ITEMS_COUNT" +
                ", CANCELED" +
                " FROM logs" +
                " ORDER BY ID ASC";
        selectLogByIdSql = "SELECT " +
                "  ID" +
                ", TYPE_ID" +
                ", SCAN_LEVEL" +
                ", SCAN_DATE" +
                ", SCAN_DURATION" +
                ", SCANNED_ITEMS_COUNT" +
                ", CANCELED" +
                " FROM logs" +
                " WHERE ID = ? " +
                " ORDER BY ID ASC";
        // The constant 0 shifts LOG_ID to column 1 so infiltrationMapper reads both infiltration
        // selects the same way.
        selectAllInfiltrationsSql = "SELECT " +
                "  0" +
                ",  LOG_ID" +
                ", PATH" +
                ", THREAT_NAME" +
                ", PACKAGE_NAME" +
                ", APP_NAME" +
                " FROM found_infiltration" +
                " ORDER BY LOG_ID ASC";
        selectInfiltrationsByLogIdSql = "SELECT " +
                "  0" +
                ",  LOG_ID" +
                ", PATH" +
                ", THREAT_NAME" +
                ", PACKAGE_NAME" +
                ", APP_NAME" +
                " FROM found_infiltration" +
                " WHERE LOG_ID = ? " +
                " ORDER BY LOG_ID ASC";

        selectLogsByTypeSql = "SELECT " +
                "  ID" +
                ", TYPE_ID" +
                ", SCAN_LEVEL" +
                ", SCAN_DATE" +
                ", SCAN_DURATION" +
                ", SCANNED_ITEMS_COUNT" +
                ", CANCELED" +
                " FROM logs" +
                " WHERE TYPE_ID =? " +
                " ORDER BY ID DESC" +
                " limit ?";
    }

    @Override
    public void createTables() {
        // AUTOINCREMENT gives each saved log a fresh positive ID, which becomes its result code.
        execSql(
                "CREATE TABLE logs( "
                        + "ID INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "TYPE_ID INTEGER NOT NULL, "
                        + "SCAN_LEVEL INTEGER NOT NULL, "
                        + "SCAN_DATE INTEGER NOT NULL, "
                        + "SCAN_DURATION INTEGER NOT NULL, "
                        + "SCANNED_ITEMS_COUNT INTEGER NOT NULL, "
                        + "CANCELED INTEGER NOT NULL"
                        + ")"
        );
        execSql(
                "CREATE TABLE found_infiltration( "
                        + "LOG_ID INTEGER NOT NULL, "
                        + "PATH TEXT NOT NULL, "
                        + "THREAT_NAME TEXT, "
                        + "PACKAGE_NAME INTEGER, "
                        + "APP_NAME INTEGER, "
                        + "FOREIGN KEY(LOG_ID) REFERENCES logs(ID) ON DELETE CASCADE"
                        + ")"
        );
    }
}
