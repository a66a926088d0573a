/*
 * Stores scan history records in a SQLite table named logs, on top of SqliteLogStore.
 * createStatements must run before use: it compiles the insert, update and delete statements and
 * builds the three SELECT strings. Until it runs, insertEntry, deleteEntry and updateAction do
 * nothing. Reads go through query with rowMapper, which turns each row into a ScanRecord via
 * readEntry. The generic insert and delete overrides cast their entries to ScanRecord.
 * createTables builds schema version 2, and migrate reaches it from version 1.
 */
package app.records;

import antiphishing2.ScanRecord;

import app.category.ResolveCategoryMapper;
import app.data.WarningChoice;
import app.database.AbstractDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import log.ActivityLogEntry;
import log.SqliteLogStore;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public final class HistoryDatabase extends SqliteLogStore {
  public static final Companion COMPANION = new Companion();

  public String allItemsQuery;
  public String packageQuery;
  public SQLiteStatement insertStatement;
  public SQLiteStatement updateStatement;
  public SQLiteStatement deleteStatement;
  public String newerQuery;

  public final AbstractDao.RowMapper rowMapper = HistoryDatabase::readEntry;

  /**
   * Column indexes follow the SELECT order ID, URL, TIME, CATEGORY, USER_ACTION, PACKAGE_NAME,
   * IP_ADDRESS. The row ID goes into the record through setProgress, and deleteEntry reads it back
   * from there. A null text column, or null from WarningChoice.fromCode, throws
   * NullPointerException.
   */
  public static ScanRecord readEntry(Cursor c) {
    ScanRecord record = new ScanRecord(Objects.requireNonNull(c.getString(1)),
      c.getLong(2),
      ResolveCategoryMapper.INSTANCE.fromCode(c.getInt(3)), Objects.requireNonNull(c.getString(5)),
      Objects.requireNonNull(WarningChoice.fromCode(c.getInt(4))), Objects.requireNonNull(c.getString(6)));
    record.setProgress(c.getInt(0));
    return record;
  }

  public void insertEntry(ScanRecord entry) {

    String url = entry.getUrl();

    // Strip everything up to "//" and a trailing slash.
    if (url.contains("//")) {
      int separator = url.indexOf("//");
      int hostStart = separator + "//".length();
      url = url.substring(hostStart);
    }
    if (url.endsWith("/")) {
      int lastSlash = url.lastIndexOf("/");
      url = url.substring(0, lastSlash);
    }

    SQLiteStatement s = insertStatement;
    if (s != null) {
      s.clearBindings();
      s.bindString(1, url);
      s.bindLong(2, entry.getTimestamp());

      s.bindLong(3, ResolveCategoryMapper.INSTANCE.toCode(entry.getCategory()));
      // In the INSERT column list, slot 5 is PACKAGE_NAME, filled from getContent, and slot 6 is
      // IP_ADDRESS, filled from getDomain. Only the indexes matter, not the order of the bind
      // calls.
      s.bindString(5, entry.getContent());
      s.bindLong(4, entry.getAction().getCode());
      s.bindString(6, entry.getDomain());
      s.executeInsert();
      trimIfNeeded();
    }
  }

  public void deleteEntry(ScanRecord entry) {
    SQLiteStatement s = deleteStatement;
    if (s != null) {
      s.clearBindings();
      // Deletes by ID, which readEntry stored as the record's progress, so only records read back
      // from this table carry a matching ID.
      s.bindLong(1, (long) entry.getProgress());
      s.execute();
    }
  }

  public final void deleteEntries(LinkedList entries) {
    // All deletes share one transaction. It is marked successful only after the loop completes,
    // and the finally block ends it even when a delete throws.
    beginTransaction2();
    Iterator iter = entries.iterator();

    try {
      while (iter.hasNext()) {
        ScanRecord item = (ScanRecord) iter.next();
        deleteEntry(item);
      }
      setTransactionSuccessful2();
    } finally {
      endTransaction2();
    }
  }

  public final List getEntriesForPackage(String packageName) {
    return query(packageQuery, new String[]{packageName}, rowMapper);
  }

  public final List getEntriesNewerThan(int offset) {
    // Selects rows whose ID is greater than offset. There is no ORDER BY, so the row order is left
    // to SQLite.
    return query(newerQuery, new String[]{String.valueOf(offset)}, rowMapper);
  }

  public final void updateAction(ScanRecord item) {
    SQLiteStatement s = updateStatement;
    if (s != null) {
      s.clearBindings();
      s.bindLong(1, (long) item.getAction().getCode());
      // Rows are matched by TIME rather than ID, so every row with the same timestamp gets the new
      // action.
      s.bindLong(2, item.getTimestamp());
      s.execute();
    }
  }

  @Override
  public List getAll() {
    return query(allItemsQuery, null, rowMapper);
  }

  @Override
  public void insert(ActivityLogEntry entry) {
    insertEntry((ScanRecord) entry);
  }

  @Override
  public void delete(ActivityLogEntry entry) {
    deleteEntry((ScanRecord) entry);
  }

  @Override
  public int getVersion() {
    return 2;
  }

  @Override
  public String getTableName() {
    return "antiphishing_history_db";
  }

  @Override
  public void createStatements() {
    super.createStatements();
    insertStatement = compileStatement2("INSERT INTO logs ( URL, TIME, CATEGORY, USER_ACTION, PACKAGE_NAME, IP_ADDRESS) " +
      " VALUES (?,?,?,?,?,?)");
    updateStatement = compileStatement2("UPDATE logs SET USER_ACTION=? WHERE TIME = ?");
    deleteStatement = compileStatement2("DELETE FROM logs WHERE ID =?");
    allItemsQuery = "SELECT " +
      "  ID," +
      " URL," +
      " TIME," +
      " CATEGORY," +
      " USER_ACTION," +
      " PACKAGE_NAME," +
      " IP_ADDRESS" +
      " FROM logs ORDER BY TIME DESC";
    packageQuery = "SELECT " +
      "  ID," +
      " URL," +
      " TIME," +
      " CATEGORY," +
      " USER_ACTION," +
      " PACKAGE_NAME," +
      " IP_ADDRESS" +
      " FROM logs WHERE PACKAGE_NAME = ? " +
      " ORDER BY TIME DESC";
    newerQuery = "SELECT " +
      "  ID," +
      " URL," +
      " TIME," +
      " CATEGORY," +
      " USER_ACTION," +
      " PACKAGE_NAME," +
      " IP_ADDRESS" +
      " FROM logs WHERE ID > ?";
  }

  @Override
  public void createTables() {
    StringBuilder sb = new StringBuilder();
    sb.append("CREATE TABLE logs(")
      .append("ID INTEGER PRIMARY KEY AUTOINCREMENT,")
      .append(" URL TEXT NOT NULL, TIME LONG, CATEGORY INTEGER, USER_ACTION INTEGER,")
      .append("  PACKAGE_NAME STRING, ")
      .append(" IP_ADDRESS TEXT NOT NULL ")
      .append(")");
    String sql = sb.toString();

    execSql(sql);
  }

  @Override
  public void migrate(int oldVersion, int newVersion) {
    if (1 == oldVersion) {
      // SQLite only accepts a new NOT NULL column together with a non-null default, so existing
      // rows get an empty IP_ADDRESS. No other version step is handled.
      execSql("ALTER TABLE logs ADD IP_ADDRESS TEXT NOT NULL DEFAULT ''");
    }
  }

  public static final class Companion {
    public Companion() {
    }
  }

}
