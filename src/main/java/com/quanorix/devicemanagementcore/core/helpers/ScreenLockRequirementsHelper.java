/*
 * Builds a ScreenLockRequirements value from the stored password policy, read through
 * PasswordPolicyItem.getSettingValue(). The security level decides both halves:
 * getScreenLockRequirements picks the per-item requirement map (the complex branch, or the plain
 * branch that holds only the length), and getMinimumLockType maps the same level to a lock type.
 * All methods are static and keep no state between calls.
 */
package com.quanorix.devicemanagementcore.core.helpers;

import android.app.admin.DevicePolicyManager;

import com.quanorix.devicemanagementcore.common.entities.PasswordPolicyItem;
import com.quanorix.devicemanagementcore.common.entities.ScreenLockRequirements;

import java.util.HashMap;
import java.util.Map;

/**
 * Contains helper methods to compute the device security level.
 */
public class ScreenLockRequirementsHelper {
    /**
     * Returns data describing current screen lock requirement.
     *
     * @return Instance of ScreenLockRequirements
     */
    public static ScreenLockRequirements getScreenLockRequirements() {
        Map<PasswordPolicyItem, Integer> passwordRequirements;
        // Only the complex level gets the per-character requirements; every other level, including
        // numeric, falls through to the length-only map.
        if (PasswordPolicyItem.PASSWORD_POLICY_SECURITY_LEVEL.getSettingValue() == DevicePolicyManager.PASSWORD_QUALITY_COMPLEX) {
            passwordRequirements = getPasswordRequirementsForComplexPwd();
        } else {
            passwordRequirements = getPasswordRequirementsForNonComplexPwd();
        }

        final ScreenLockRequirements.LOCK_TYPE minimumLockType = getMinimumLockType();

        return new ScreenLockRequirements(minimumLockType, passwordRequirements);
    }

    /**
     * The reported length is raised so that all the per-category minimums can fit. For example,
     * with length 4, letters 3, lower 1, upper 1, symbols 1 and numeric 2, lettersSum is 2, the
     * letter part is max(2, 3) = 3, and 3 + 1 + 2 = 6 beats 4.
     */
    public static Map<PasswordPolicyItem, Integer> getPasswordRequirementsForComplexPwd() {
        final Map<PasswordPolicyItem, Integer> requirements = new HashMap<>();
        final int minPwdLength = PasswordPolicyItem.PASSWORD_POLICY_MIN_LENGTH.getSettingValue();
        final int minLetters = PasswordPolicyItem.PASSWORD_POLICY_MIN_LETTERS.getSettingValue();
        final int minLowerCaseLetters = PasswordPolicyItem.PASSWORD_POLICY_MIN_LOWER_CASE_LETTERS.getSettingValue();
        final int minUpperCaseLetters = PasswordPolicyItem.PASSWORD_POLICY_MIN_UPPER_CASE_LETTERS.getSettingValue();
        final int minSymbols = PasswordPolicyItem.PASSWORD_POLICY_MIN_SYMBOLS.getSettingValue();
        final int minNumeric = PasswordPolicyItem.PASSWORD_POLICY_MIN_NUMERIC.getSettingValue();

        final int lettersSum = minLowerCaseLetters + minUpperCaseLetters;
        final int minComplexPwdLength = Math.max(minPwdLength,
                Math.max(lettersSum, minLetters) + minSymbols + minNumeric);
        // Items whose value is zero or less are left out of the map, so an absent key means no
        // requirement.
        addToMapIfGreaterThanZero(requirements, PasswordPolicyItem.PASSWORD_POLICY_MIN_LENGTH, minComplexPwdLength);
        if (minLetters > lettersSum) {
            // Minimum letters only matters when it exceeds the lower and upper case requirements together
            addToMapIfGreaterThanZero(requirements, PasswordPolicyItem.PASSWORD_POLICY_MIN_LETTERS, minLetters);
        }
        addToMapIfGreaterThanZero(requirements, PasswordPolicyItem.PASSWORD_POLICY_MIN_LOWER_CASE_LETTERS,
                minLowerCaseLetters);
        addToMapIfGreaterThanZero(requirements, PasswordPolicyItem.PASSWORD_POLICY_MIN_UPPER_CASE_LETTERS,
                minUpperCaseLetters);
        addToMapIfGreaterThanZero(requirements, PasswordPolicyItem.PASSWORD_POLICY_MIN_NUMERIC, minNumeric);
        addToMapIfGreaterThanZero(requirements, PasswordPolicyItem.PASSWORD_POLICY_MIN_SYMBOLS, minSymbols);
        return requirements;
    }

    /**
     * Unlike the complex branch, the length is put even when it is zero.
     */
    public static Map<PasswordPolicyItem, Integer> getPasswordRequirementsForNonComplexPwd() {
        final Map<PasswordPolicyItem, Integer> requirements = new HashMap<>();

        requirements.put(PasswordPolicyItem.PASSWORD_POLICY_MIN_LENGTH,
                PasswordPolicyItem.PASSWORD_POLICY_MIN_LENGTH.getSettingValue());

        return requirements;
    }

    /**
     * Skips zero and negative values, so callers can pass raw settings without checking them
     * first.
     */
    public static void addToMapIfGreaterThanZero(Map<PasswordPolicyItem, Integer> map, PasswordPolicyItem key,
                                                 int value) {
        if (value > 0) {
            map.put(key, value);
        }
    }

    /**
     * PATTERN is kept for any level not listed below, such as unspecified or alphabetic.
     */
    public static ScreenLockRequirements.LOCK_TYPE getMinimumLockType() {
        ScreenLockRequirements.LOCK_TYPE minimumLockType = ScreenLockRequirements.LOCK_TYPE.PATTERN;

        switch (PasswordPolicyItem.PASSWORD_POLICY_SECURITY_LEVEL.getSettingValue()) {
            case DevicePolicyManager.PASSWORD_QUALITY_SOMETHING:
                minimumLockType = ScreenLockRequirements.LOCK_TYPE.PATTERN;
                break;
            case DevicePolicyManager.PASSWORD_QUALITY_NUMERIC:
                minimumLockType = ScreenLockRequirements.LOCK_TYPE.PIN;
                break;
            case DevicePolicyManager.PASSWORD_QUALITY_COMPLEX:
                minimumLockType = ScreenLockRequirements.LOCK_TYPE.PASSWORD;
                break;
        }
        return minimumLockType;
    }
}
