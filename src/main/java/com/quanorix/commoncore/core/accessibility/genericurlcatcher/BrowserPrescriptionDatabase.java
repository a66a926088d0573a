package com.quanorix.commoncore.core.accessibility.genericurlcatcher;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.os.Build;

import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.androidapi.browsers.BrowserEntity;
import com.quanorix.commoncore.core.database.DatabaseBase;
import com.quanorix.framework.components.ApplicationComponents;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one table of rows per browser package, version and orientation. Lookups use the rows at
 * the highest stored version that is less than or equal to the installed one.
 */
public class BrowserPrescriptionDatabase extends DatabaseBase {
    public String m_getAllPrescriptions;
    public String m_getBrowserPrescription;
    public String m_isEmpty;
    public SQLiteStatement m_insert;
    public SQLiteStatement m_deleteAll;
    public String m_getBrowsersByVersion;

    /**
     * Deletes the database.
     */
    public static void dropDatabase() {
        // The name must match getDatabaseName().
        ApplicationComponents.getApplicationContext().deleteDatabase("browser_prescriptions");
    }

    /**
     * Adds new prescription item to the database.
     * @param item database item of the prescription
     */
    public void addItem(BrowserPrescriptionDBItem item) {
        executeInsert(item);
    }

    /**
     * Adds new prescription items to database.
     * @param items prescription items
     */
    public void addItems(List<BrowserPrescriptionDBItem> items) {
        // All rows go in one transaction. If any insert throws, setTransactionSuccessful is
        // skipped and none of the rows are kept.
        beginTransaction();
        try {
            for (BrowserPrescriptionDBItem item : items) {
                addItem(item);
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    /**
     * Deletes all prescriptions from the database.
     */
    public void deleteAll() {
        // Stays null until onCompileStatements has run. Before that, the call silently does
        // nothing.
        if (m_deleteAll != null) {
            m_deleteAll.execute();
        }
    }

    /**
     * Creates new row within the database.
     * @param item prescription database item
     */
    public final void executeInsert(BrowserPrescriptionDBItem item) {
        if (m_insert != null) {
            // Clears the previous item's values so they cannot carry over into this row.
            m_insert.clearBindings();

            // Bind indexes 1 to 7 follow the column order of the INSERT in onCompileStatements, so
            // the two must be changed together.
            bindString(m_insert, 1, item.getBrowser());
            bindString(m_insert, 2, item.getPackageName());
            bindInt(m_insert, 3, item.getVersionCode());
            bindString(m_insert, 4, item.getSupport());
            bindString(m_insert, 5, item.getOrientation());
            bindString(m_insert, 6, item.getUrlField());
            bindString(m_insert, 7, item.getSteps());
            
            m_insert.executeInsert();
        }
    }

    /**
     * Returns all prescriptions from the database.
     * @return prescriptions from the database defined as {@link BrowserPrescriptionDBItem}
     */
    public List<BrowserPrescriptionDBItem> getAllPrescriptions() {
        List<BrowserPrescriptionDBItem> result = new ArrayList<>();

        Cursor cursor = getDb().rawQuery(m_getAllPrescriptions, null);
        try {
            result = loadAllPrescriptions(cursor);
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * Returns prescription for the given browser package name and version.
     * If the browser version is not in the database, the prescription with the closest lower version will be used.
     * @param packageName package name of the browser
     * @param versionCode browser version
     * @return {@link BrowserPrescriptionDBItem} for the given browser
     */
    public List<BrowserPrescriptionDBItem> getBrowserPrescription(String packageName, int versionCode) {
        List<BrowserPrescriptionDBItem> result = new ArrayList<>();
        // The package name is bound twice, once in the outer query and once in the subquery. For
        // stored versions 100, 200 and 300, an installed 250 returns every row at 200, and an
        // installed 50 returns no rows.
        String[] param = {packageName, packageName, String.valueOf(versionCode)};
        Cursor cursor = getDb().rawQuery(m_getBrowserPrescription, param);
        try {
            result = loadBrowserPrescriptionFromCursor(cursor);
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * Returns only built-in browsers from All Found browsers.
     *
     * @param allFoundBrowsers List of all found browsers.
     * @return List of built-in supported browsers.
     * @see #getSupportedBrowsers(java.util.List)
     */
    public List<BrowserEntity> getBuiltInBrowsers(List<BrowserEntity> allFoundBrowsers) {
        List<BrowserEntity> builtInBrowsers = new ArrayList<>();
        // Below Android 4.3 the result is always empty. That is the level where node view ids
        // become readable and the level the interpreter targets.
        if (!Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.JELLY_BEAN_MR2)) {
            return builtInBrowsers;
        }

        for (BrowserEntity browser : allFoundBrowsers) {
            if (isBrowserBuiltIn(browser.getPackageName(), browser.getVersionCode())) {
                builtInBrowsers.add(browser);
            }
        }
        return builtInBrowsers;
    }

    /**
     * Returns only supported browsers from All Found browsers.
     *
     * @param allFoundBrowsers List of all found browsers.
     * @return List of supported browsers
     * @see #getBuiltInBrowsers(java.util.List)
     */
    public List<BrowserEntity> getSupportedBrowsers(List<BrowserEntity> allFoundBrowsers) {
        List<BrowserEntity> supportedBrowsers = new ArrayList<>();
        if (!Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.JELLY_BEAN_MR2)) {
            return supportedBrowsers;
        }

        for (BrowserEntity browser : allFoundBrowsers) {
            if (isBrowserSupported(browser.getPackageName(), browser.getVersionCode())) {
                supportedBrowsers.add(browser);
            }
        }
        return supportedBrowsers;
    }

    /**
     * Returns information about browser, whether is built-in or not.
     * @param browser package name of the browser
     * @param version browser version
     * @return true if the browser is built-in
     */
    public final boolean isBrowserBuiltIn(String browser, int version) {
        String[] param = {browser, browser, String.valueOf(version)};
        // This query returns only the SUPPORT column at the closest lower or equal version.
        Cursor cursor = getDb().rawQuery(m_getBrowsersByVersion, param);
        try {
            // The cursor overload closes the cursor as well, so it is closed both there and in
            // finally.
            return isBrowserBuiltIn(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns information about browser, whether is supported or not.
     * @param browser package name of the browser
     * @param version browser version
     * @return true if the browser is supported
     */
    public final boolean isBrowserSupported(String browser, int version) {
        String[] param = {browser, browser, String.valueOf(version)};
        Cursor cursor = getDb().rawQuery(m_getBrowsersByVersion, param);
        try {
            return isBrowserSupported(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns information about database, if it is empty or not.
     * @return true if the database is empty
     */
    public boolean isEmpty() {
        Cursor cursor = getDb().rawQuery(m_isEmpty, null);
        try {
            // COUNT(*) always yields exactly one row, so moveToFirst cannot miss.
            cursor.moveToFirst();
            return cursor.getInt(0) <= 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Load prescription from cursor.
     * @param cursor holds database
     * @return The list of all prescriptions from database.
     */
    public final List<BrowserPrescriptionDBItem> loadAllPrescriptions(Cursor cursor) {
        List<BrowserPrescriptionDBItem> result = new ArrayList<>();
        String browser;
        String packageName;
        String support;
        int versionCode;
        String steps;
        String orientation;
        String urlField;

        // An empty cursor makes moveToFirst return false and yields an empty list.
        if (cursor.moveToFirst()) {
            do {
                // The index constants start at 1 because column 0 of both SELECT lists is
                // PRESCRIPTION_ID.
                browser = cursor.getString(PrescriptionTable.BROWSER_NAME_INDEX);
                packageName = cursor.getString(PrescriptionTable.PACKAGE_NAME_INDEX);
                versionCode = cursor.getInt(PrescriptionTable.BROWSER_VERSION_INDEX);
                support = cursor.getString(PrescriptionTable.SUPPORT_INDEX);
                orientation = cursor.getString(PrescriptionTable.ORIENTATION_INDEX);
                urlField = cursor.getString(PrescriptionTable.URL_FIELD_INDEX);
                steps = cursor.getString(PrescriptionTable.STEPS_INDEX);
                result.add(new BrowserPrescriptionDBItem(browser, packageName, versionCode,
                        support, orientation, urlField, steps));
            } while (cursor.moveToNext());
        }
        return result;
    }

    /**
     * Load prescription from cursor
     * @param cursor holds database
     * @return The list of all prescriptions from cursor.
     */
    public final List<BrowserPrescriptionDBItem> loadBrowserPrescriptionFromCursor(Cursor cursor) {
        List<BrowserPrescriptionDBItem> result = new ArrayList<>();
        String browser;
        String packageName;
        String support;
        String urlField;
        int versionCode;
        String steps;
        String orientation;


        if (cursor.moveToFirst()) {
            do {
                browser = cursor.getString(PrescriptionTable.BROWSER_NAME_INDEX);
                packageName = cursor.getString(PrescriptionTable.PACKAGE_NAME_INDEX);
                versionCode = cursor.getInt(PrescriptionTable.BROWSER_VERSION_INDEX);
                support = cursor.getString(PrescriptionTable.SUPPORT_INDEX);
                orientation = cursor.getString(PrescriptionTable.ORIENTATION_INDEX);
                urlField = cursor.getString(PrescriptionTable.URL_FIELD_INDEX);
                steps = cursor.getString(PrescriptionTable.STEPS_INDEX);

                result.add(new BrowserPrescriptionDBItem(browser, packageName, versionCode,
                        support, orientation, urlField, steps));
            } while (cursor.moveToNext());
        }

        return result;
    }

    @Override
    public void onCompileStatements() {
        // Only INSERT and DELETE are compiled. The SELECT strings are run through rawQuery with
        // bound arguments.
        m_isEmpty = "SELECT COUNT(*) FROM " + PrescriptionTable.TABLE_NAME;
        m_insert = compileStatement("INSERT INTO " + PrescriptionTable.TABLE_NAME + " ( "
                + PrescriptionTable.BROWSER_NAME + ", "
                + PrescriptionTable.PACKAGE_NAME + ", "
                + PrescriptionTable.BROWSER_VERSION + ", "
                + PrescriptionTable.SUPPORT + ", "
                + PrescriptionTable.ORIENTATION + ", "
                + PrescriptionTable.URL_FIELD + ", "
                + PrescriptionTable.STEPS + ")"
                + " VALUES (?, ?, ?, ?, ?, ?, ?)");

        m_deleteAll = compileStatement("DELETE FROM " + PrescriptionTable.TABLE_NAME);

        m_getAllPrescriptions = "SELECT "
                + " " + PrescriptionTable.PRESCRIPTION_ID
                + ", " + PrescriptionTable.BROWSER_NAME
                + ", " + PrescriptionTable.PACKAGE_NAME
                + ", " + PrescriptionTable.BROWSER_VERSION
                + ", " + PrescriptionTable.SUPPORT
                + ", " + PrescriptionTable.ORIENTATION
                + ", " + PrescriptionTable.URL_FIELD
                + ", " + PrescriptionTable.STEPS
                + " FROM " + PrescriptionTable.TABLE_NAME;

        // browser with the closest version which is lower or equal compared to the target one
        m_getBrowsersByVersion = "SELECT " + PrescriptionTable.SUPPORT + " FROM "
                + PrescriptionTable.TABLE_NAME + " WHERE "
                + PrescriptionTable.PACKAGE_NAME + " = ? AND "
                + PrescriptionTable.BROWSER_VERSION + " = ("
                + "SELECT " + PrescriptionTable.BROWSER_VERSION + " FROM " + PrescriptionTable.TABLE_NAME
                + " WHERE " + PrescriptionTable.PACKAGE_NAME + " = ? AND "
                + PrescriptionTable.BROWSER_VERSION + " <= ?"
                + " ORDER BY " + PrescriptionTable.BROWSER_VERSION + " DESC LIMIT 1"
                + ")";


        // Uses the same subquery as m_getBrowsersByVersion but returns full rows. The arguments
        // are package, package, version.
        m_getBrowserPrescription = "SELECT"
                + " " + PrescriptionTable.PRESCRIPTION_ID
                + ", " + PrescriptionTable.BROWSER_NAME
                + ", " + PrescriptionTable.PACKAGE_NAME
                + ", " + PrescriptionTable.BROWSER_VERSION
                + ", " + PrescriptionTable.SUPPORT
                + ", " + PrescriptionTable.ORIENTATION
                + ", " + PrescriptionTable.URL_FIELD
                + ", " + PrescriptionTable.STEPS
                + " FROM " + PrescriptionTable.TABLE_NAME
                + " WHERE " + PrescriptionTable.PACKAGE_NAME + " = ? AND "
                + PrescriptionTable.BROWSER_VERSION + " = ("
                + "SELECT " + PrescriptionTable.BROWSER_VERSION + " FROM " + PrescriptionTable.TABLE_NAME
                + " WHERE " + PrescriptionTable.PACKAGE_NAME + " = ? AND "
                + PrescriptionTable.BROWSER_VERSION + " <= ?"
                + " ORDER BY " + PrescriptionTable.BROWSER_VERSION + " DESC LIMIT 1"
                + ")";
    }

    @Override
    public void onCreate() {
        // Every column is NOT NULL, so each item field must be set before it is inserted.
        execSQL("CREATE TABLE " + PrescriptionTable.TABLE_NAME
                + "( " + PrescriptionTable.PRESCRIPTION_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + PrescriptionTable.BROWSER_NAME + " TEXT NOT NULL, "
                + PrescriptionTable.PACKAGE_NAME + " TEXT NOT NULL, "
                + PrescriptionTable.BROWSER_VERSION + " INTEGER NOT NULL, "
                + PrescriptionTable.SUPPORT + " TEXT NOT NULL, "
                + PrescriptionTable.ORIENTATION + " TEXT NOT NULL, "
                + PrescriptionTable.URL_FIELD + " TEXT NOT NULL, "
                + PrescriptionTable.STEPS + " TEXT NOT NULL"
                + ")");
    }

    @Override
    public void onUpgrade(int oldVersion, int newVersion) {
        super.onUpgrade(oldVersion, newVersion);

        // Existing rows get 'supported', so after the upgrade they count as supported and not as
        // built-in. The column is added at the end of the table, but the queries name their
        // columns, so the index constants stay valid.
        if (oldVersion < 2) {
            execSQL("ALTER TABLE " + PrescriptionTable.TABLE_NAME
                    + " ADD " + PrescriptionTable.SUPPORT + " TEXT NOT NULL"
                    + " DEFAULT 'supported'");
        }
    }

    /**
     * Database table of Prescription.
     */
    protected static class PrescriptionTable {
        private static final String TABLE_NAME = "prescription";

        private static final String PRESCRIPTION_ID = "PRESCRIPTION_ID";
        private static final String BROWSER_NAME = "BROWSER_NAME";
        private static final String PACKAGE_NAME = "PACKAGE_NAME";
        private static final String BROWSER_VERSION = "BROWSER_VERSION";
        private static final String SUPPORT = "SUPPORT";
        private static final String ORIENTATION = "ORIENTATION";
        private static final String STEPS = "STEPS";
        /**
         * The column name is URL_FIELD_ID, not the constant's name.
         */
        private static final String URL_FIELD = "URL_FIELD_ID";

        /**
         * These are positions in the SELECT column lists, not in the table. They must change
         * whenever those lists change.
         */
        private static final int BROWSER_NAME_INDEX = 1;
        private static final int PACKAGE_NAME_INDEX = 2;
        private static final int BROWSER_VERSION_INDEX = 3;
        private static final int SUPPORT_INDEX = 4;
        private static final int ORIENTATION_INDEX = 5;
        private static final int URL_FIELD_INDEX = 6;
        private static final int STEPS_INDEX = 7;
    }

    @Override
    public int getCurrentVersion() {
        // Raising this requires a matching branch in onUpgrade.
        return 2;
    }

    @Override
    public String getDatabaseName() {
        // Must match the name used by dropDatabase.
        return "browser_prescriptions";
    }

    public final boolean isBrowserSupported(Cursor cursor) {
        boolean isSupported = false;

        // Only the first row counts. With several rows at one version, the query sets no order
        // among them.
        if (cursor.moveToFirst()) {
            isSupported = cursor.getString(0).equals("supported");
        }
        // Closes the caller's cursor before returning.
        cursor.close();
        return isSupported;
    }

    public final boolean isBrowserBuiltIn(Cursor cursor) {
        boolean isBuiltIn = false;

        if (cursor.moveToFirst()) {
            // This is an exact, case-sensitive match. A browser marked "built-in" is not reported
            // as supported.
            isBuiltIn = cursor.getString(0).equals("built-in");
        }
        cursor.close();
        return isBuiltIn;
    }
}
