package com.quanorix.commoncore.androidapi.hwspecific;

import android.os.Build;

public class NexusHelper {
    /**
     * Returns true if the device model name contains "NEXUS" (case-insensitive).
     */
    public static boolean isNexusModel() {
        // Substring match, so a name like "Galaxy Nexus" also counts.
        return Build.MODEL.toUpperCase().contains("NEXUS");
    }
}
