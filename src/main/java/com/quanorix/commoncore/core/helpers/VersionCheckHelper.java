/*
 * Compares dotted numeric version strings and packs a version into a single long.
 * compareVersionWithCurrent reports how comparedVersion relates to currentVersion, and
 * getApplicationVersionId puts each component into a 16-bit slot, highest first.
 */
package com.quanorix.commoncore.core.helpers;

import com.quanorix.utilities.StringUtils;

public class VersionCheckHelper {

    public enum VersionCompareResult {
        NEWER_VERSION,
        EQUAL_VERSION,
        OLDER_VERSION,
        UNDEFINED_VERSION,
    }

    /**
     * A null or empty argument gives UNDEFINED_VERSION; any non-numeric part throws
     * NumberFormatException.
     */
    public static VersionCompareResult compareVersionWithCurrent(String currentVersion, String comparedVersion) {
        VersionCompareResult result = VersionCompareResult.UNDEFINED_VERSION;

        if (!StringUtils.isNullOrEmpty(currentVersion) && !StringUtils.isNullOrEmpty(comparedVersion)) {
            // Identical strings are EQUAL without parsing, but "7.0" and "7.00" are also EQUAL,
            // since parts compare as integers.
            if (!currentVersion.equals(comparedVersion)) {
                //Current app versions formatted i.e. 7.0/8.0
                String[] comparedVer = comparedVersion.split("\\.");
                String[] currentVer = currentVersion.split("\\.");

                int arrayLen = Math.min(currentVer.length, comparedVer.length);

                // The first differing part decides: "7.2" against compared "7.10" is NEWER,
                // because 10 is greater than 2.
                for (int i = 0; i < arrayLen; i++) {
                    if (Integer.parseInt(comparedVer[i]) > Integer.parseInt(currentVer[i])) {
                        result = VersionCompareResult.NEWER_VERSION;
                        break;
                    } else if (Integer.parseInt(comparedVer[i]) < Integer.parseInt(currentVer[i])) {
                        result = VersionCompareResult.OLDER_VERSION;
                        break;
                    }
                }

                // With a shared prefix, the longer version wins, so compared "7.0.1" against
                // current "7.0" is NEWER.
                if (result == VersionCompareResult.UNDEFINED_VERSION) {
                    if (comparedVer.length > currentVer.length) {
                        result = VersionCompareResult.NEWER_VERSION;
                    } else if (comparedVer.length < currentVer.length) {
                        result = VersionCompareResult.OLDER_VERSION;
                    } else {
                        result = VersionCompareResult.EQUAL_VERSION;
                    }
                }
            } else {
                result = VersionCompareResult.EQUAL_VERSION;
            }
        }

        return result;
    }

    public static long getApplicationVersionId(String applicationVersion) {
        String[] v = applicationVersion.split("\\.");
        long ver = 0;
        int shift = 48;
        for (String s : v) {
            long id = Long.parseLong(s);
            // From the fourth part on, the shift is no longer positive, so a fifth or later part
            // is also added, unshifted, into the lowest slot.
            if (shift > 0) {
                ver += (id & 0x000000000000FFFFL) << shift;
            } else {
                ver += id & 0x000000000000FFFFL;
            }
            shift -= 16;
        }
        return ver;
    }
}
