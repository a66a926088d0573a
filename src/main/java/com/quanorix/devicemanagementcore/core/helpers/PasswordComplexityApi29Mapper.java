package com.quanorix.devicemanagementcore.core.helpers;

import android.app.admin.DevicePolicyManager;

/**
 * This class contains method to map values of Password Complexity to API 29's DevicePolicyManager.PASSWORD_COMPLEXITY_*
 * constants.
 */
public class PasswordComplexityApi29Mapper {
    /**
     * Map 'our' Password Complexity to PASSWORD_COMPLEXITY_* constant from API 29
     */
    @SuppressWarnings("SpellCheckingInspection")
    public static int mapToApi29PasswordComplexity(int passwordComplexity) {
        // Only the SOMETHING, NUMERIC and COMPLEX quality values map to a complexity level. Any
        // other input, including ALPHABETIC and ALPHANUMERIC, falls through to NONE.
        if (DevicePolicyManager.PASSWORD_QUALITY_SOMETHING == passwordComplexity) {
            return DevicePolicyManager.PASSWORD_COMPLEXITY_LOW;
        } else if (DevicePolicyManager.PASSWORD_QUALITY_NUMERIC == passwordComplexity) {
            return DevicePolicyManager.PASSWORD_COMPLEXITY_MEDIUM;
        } else if (DevicePolicyManager.PASSWORD_QUALITY_COMPLEX == passwordComplexity) {
            return DevicePolicyManager.PASSWORD_COMPLEXITY_HIGH;
        }

        return DevicePolicyManager.PASSWORD_COMPLEXITY_NONE;
    }
}
