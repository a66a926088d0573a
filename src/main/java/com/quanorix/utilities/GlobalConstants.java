/*
 * Shared string, number and path constants. As interface fields they are implicitly public, static
 * and final. Those with literal values are compile-time constants copied into each caller's code,
 * so changing one requires the callers to be recompiled.
 */
package com.quanorix.utilities;

import java.io.File;

public interface GlobalConstants {
    public static final String AMPERSAND_STRING = "&";
    /**
     * Bullet glyph followed by a space, ready to prefix a list item.
     */
    public static final String BULLET = "\u2022 ";
    public static final int BUSSINESS_DAYS_IN_WEEK = 5;
    public static final String COLON_STRING = ":";
    public static final String COMMA_STRING = ",";
    public static final String CONCAT_STRING = "_";
    public static final String DASH_STRING = "-";
    public static final Character DASH_CHAR = '-';
    public static final int DAYS_IN_MONTH = 28;
    public static final int DAYS_IN_WEEK = 7;
    public static final String DEBUG_EMAIL = "debug@vendor.example";
    public static final String DOT_STRING = ".";
    public static final String EMPTY_SPACE = " ";
    public static final String EMPTY_STRING = "";
    public static final String ENCODING_UTF8 = "utf-8";
    public static final String EULA_FILE = "eula";
    public static final String FIFTEEN_ZEROS = "000000000000000";
    public static final int HOURS_OF_ONE_DAY = 24;
    /**
     * 720 = 30 × 24, so a month here is 30 days, the same as in MILLISECONDS_OF_ONE_MONTH.
     */
    public static final int HOURS_OF_ONE_MONTH = 720;
    public static final String HTML_PAGE_EXTENSION = ".htm";
    /**
     * Android's URL prefix for files in the app's assets folder, as loaded into a WebView.
     */
    public static final String HTML_PAGE_URL_BASE = "file:///android_asset/";
    /**
     * Same character as SEMICOLON_STRING.
     */
    public static final String ITEMS_SEPARATOR = ";";
    /**
     * 86,400,000 = 24 × 3,600,000; like the hour, minute and week values, it fits in an int, whose
     * maximum is 2,147,483,647.
     */
    public static final int MILLISECONDS_OF_ONE_DAY = 86400000;
    public static final int MILLISECONDS_OF_ONE_HOUR = 3600000;
    public static final int MILLISECONDS_OF_ONE_MINUTE = 60000;
    /**
     * 30 × 86,400,000 = 2,592,000,000, which exceeds the int range, hence long.
     */
    public static final long MILLISECONDS_OF_ONE_MONTH = 2592000000L;
    public static final int MILLISECONDS_OF_ONE_SECOND = 1000;
    /**
     * 7 × 86,400,000 = 604,800,000.
     */
    public static final int MILLISECONDS_OF_ONE_WEEK = 604800000;
    /**
     * 12 × 2,592,000,000 = 31,104,000,000, a 360-day year made of twelve 30-day months.
     */
    public static final long MILLISECONDS_OF_ONE_YEAR = 31104000000L;
    public static final String MIME_HTML = "text/html";
    public static final int MINUTES_OF_ONE_DAY = 1440;
    public static final int MINUTES_OF_ONE_HOUR = 60;
    /**
     * Matches a run of one or more spaces; replaceAll with a single space turns "a   b" into "a
     * b".
     */
    public static final String MULTI_EMPTY_SPACE_REGEX = " +";
    public static final String NEW_LINE_STRING = "\n";
    /**
     * U+00A0, a space that keeps the words on either side on one line.
     */
    public static final String NON_BREAKABLE_SPACE = "\u00a0";
    public static final String NULL_STRING = "NULL";
    /**
     * File.separator depends on the platform ("/" on Android) and is not a compile-time constant,
     * so it is read at run time rather than copied into callers.
     */
    public static final String PATH_DELIMITER = File.separator;
    public static final int SECONDS_OF_ONE_DAY = 86400;
    public static final int SECONDS_OF_ONE_HOUR = 3600;
    public static final int SECONDS_OF_ONE_MINUTE = 60;
    public static final String SEMICOLON_STRING = ";";
    public static final String SYSTEM_DEFAULT = "SYSTEM_DEFAULT";
    /**
     * Same value as MILLISECONDS_OF_ONE_SECOND.
     */
    public static final int TIME_ONE_SECOND = 1000;
    public static final int WEEKEND_DAYS_IN_WEEK = 2;
}
