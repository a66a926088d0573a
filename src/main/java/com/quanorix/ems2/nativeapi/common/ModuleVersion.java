/*
 * Holds one module's version report from the native layer and derives a build date and display
 * strings from it; the date arrives packed in one int that getBuildTime, toString and the getDate
 * methods unpack.
 */
package com.quanorix.ems2.nativeapi.common;

import com.quanorix.commontools.common.Parameters;
import com.quanorix.utilities.StringUtils;

import java.util.Calendar;
import java.util.TimeZone;

public class ModuleVersion {

    /**
     * ModuleExtractor returns this on failed queries and compares it by reference, so it must stay
     * one shared instance.
     */
    public static final ModuleVersion EMPTY = new ModuleVersion(0, 0, 0, 0, 0, "");

    public final int m_id;
    public final int m_moduleState;
    public final int m_build;
    public final int m_version;
    /**
     * Packed date: bits 0 to 7 hold the day, bits 8 to 15 the month counted from 1, bits 16 and up
     * the years since 1970.
     */
    public final int m_date;
    public String m_versionString = "";

    public ModuleVersion(int id, int moduleState, int build, int version, int date, String versionString) {
        m_id = id;
        m_moduleState = moduleState;
        m_build = build;
        m_version = version;
        m_date = date;
        m_versionString = versionString;
    }

    public int getBuild() {
        return m_build;
    }

    public int getBuildTime() {
        // Calendar months are 0-based, hence the minus one. The calendar is cleared and uses UTC,
        // so the result is midnight of the build date and the same on every call.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.clear();
        cal.set(getDateYear(), getDateMonth() - 1, getDateDay());

        // Seconds since the epoch, narrowed to int.
        return (int) (cal.getTimeInMillis() / 1000);
    }

    public final int getDateDay() {
        return m_date & 0xff;
    }

    public final int getDateMonth() {
        return (m_date >> 8) & 0xff;
    }

    public final int getDateYear() {
        return (m_date >> 16) + 1970;
    }

    public int getId() {
        return m_id;
    }

    public int getModuleState() {
        return m_moduleState;
    }

    public final String getRawVersionString() {
        return Parameters.sanitizeString(m_versionString);
    }

    public int getVersion() {
        return m_version;
    }

    public String getVersionString() {
        // The greedy pattern removes everything from the first opening to the last closing
        // parenthesis, so "1.2 (a) x (b)" becomes "1.2".
        return getRawVersionString().replaceAll("\\(.*\\)", "").trim();
    }

    public String toString() {
        String retVal;
        // A raw string already ending in a parenthesized part is shown as is; otherwise the packed
        // date is appended in parentheses as the year followed by the two-digit month and day.
        if (getRawVersionString().matches(".*\\(.*\\)")) {
            retVal = getRawVersionString();
        } else {
            retVal = getRawVersionString().trim() + " (" + getDateYear()
                    + StringUtils.format("%02d", getDateMonth())
                    + StringUtils.format("%02d", getDateDay()) + ")";
        }

        return retVal;
    }
}
