/*
 * Ties each password policy to an Integer setting, an optional Boolean activation setting, a
 * SupportedRange and a dependent flag, and reads or writes those settings through SettingsHelper.
 * An inactive policy reports its range's disabled value instead of the stored one. The five
 * dependent policies each allow at most 16, and getMaxRangeInsightToOther subtracts the others'
 * values from that ceiling. The security level holds those five as children tied to
 * PASSWORD_QUALITY_COMPLEX.
 */
package com.quanorix.devicemanagementcore.common.entities;

import android.app.admin.DevicePolicyManager;

import com.quanorix.devicemanagementcore.core.settings.SettingKey;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsHelper;

/**
 * This enum defines password policies except the camera policy.
 * Each policy contains its value setting key and optional setting key for its activation.
 * The range of policy values is provided by {@link SupportedRange}
 */

public enum PasswordPolicyItem {

    /**
     * Min length accepts 4 to 16, does not support its disabled value 0, and is not dependent, so
     * other policies never lower its maximum.
     */
    PASSWORD_POLICY_MIN_LENGTH(SettingKey.PASSWORD_POLICY_MIN_LENGTH, null,
            new SupportedRange(4, 16, 0, false), false),

    PASSWORD_POLICY_MIN_LETTERS(SettingKey.PASSWORD_POLICY_MIN_LETTERS, null,
            new SupportedRange(1, 16, 0, false), true),

    /**
     * The case-letter ranges use the three-argument constructor, so unlike the others their
     * disabled value 0 counts as supported.
     */
    PASSWORD_POLICY_MIN_LOWER_CASE_LETTERS(SettingKey.PASSWORD_POLICY_MIN_LOWER_CASE_LETTERS, null,
            new SupportedRange(1, 16, 0), true),

    PASSWORD_POLICY_MIN_UPPER_CASE_LETTERS(SettingKey.PASSWORD_POLICY_MIN_UPPER_CASE_LETTERS, null,
            new SupportedRange(1, 16, 0), true),

    PASSWORD_POLICY_MIN_NUMERIC(SettingKey.PASSWORD_POLICY_MIN_NUMERIC, null,
            new SupportedRange(1, 16, 0, false), true),

    PASSWORD_POLICY_MIN_SYMBOLS(SettingKey.PASSWORD_POLICY_MIN_SYMBOLS, null,
            new SupportedRange(1, 16, 0, false), true),

    /**
     * Security level accepts only the three listed quality constants. Its children must be
     * declared above it, because an enum constant cannot name a constant declared later.
     */
    PASSWORD_POLICY_SECURITY_LEVEL(SettingKey.PASSWORD_POLICY_SECURITY_LEVEL, null,
            new SupportedRange(new int[]{DevicePolicyManager.PASSWORD_QUALITY_SOMETHING, //
                    DevicePolicyManager.PASSWORD_QUALITY_NUMERIC, //
                    DevicePolicyManager.PASSWORD_QUALITY_COMPLEX}, 0),
            new PolicyChildrenItems(DevicePolicyManager.PASSWORD_QUALITY_COMPLEX,
                    PASSWORD_POLICY_MIN_LETTERS,
                    PASSWORD_POLICY_MIN_LOWER_CASE_LETTERS,
                    PASSWORD_POLICY_MIN_UPPER_CASE_LETTERS,
                    PASSWORD_POLICY_MIN_NUMERIC,
                    PASSWORD_POLICY_MIN_SYMBOLS)),

    /**
     * The last three policies carry an activation key, so their reported value also depends on a
     * second stored Boolean.
     */
    PASSWORD_POLICY_MAX_FAILED_ATTEMPTS_FOR_WIPE(SettingKey.PASSWORD_POLICY_MAX_FAILED_ATTEMPTS_FOR_WIPE,
            SettingKey.PASSWORD_POLICY_MAX_FAILED_ATTEMPTS_FOR_WIPE_IS_ACTIVE,
            new SupportedRange(new int[]{10, 15, 20}, 0), false),

    PASSWORD_POLICY_MAX_PASSWORD_AGE(SettingKey.PASSWORD_POLICY_MAX_PASSWORD_AGE,
            SettingKey.PASSWORD_POLICY_MAX_PASSWORD_AGE_IS_ACTIVE,
            new SupportedRange(new int[]{1, 2, 3, 6, 9, 12}, 0), false),

    PASSWORD_POLICY_DEVICE_LOCK_TIMEOUT(SettingKey.PASSWORD_POLICY_DEVICE_LOCK_TIMEOUT,
            SettingKey.PASSWORD_POLICY_DEVICE_LOCK_TIMEOUT_IS_ACTIVE,
            new SupportedRange(new int[]{15, 30, 60, 120, 300, 600}, 0), false);


    public final SettingKeyItem<Integer> m_settingKey;
    public final SettingKeyItem<Boolean> m_activationSettingKey;
    public final SupportedRange m_range;
    public final boolean m_dependent;
    public final int m_disabledValue;
    /**
     * Not final, and set only by the four-argument constructor; it stays null for every policy
     * except the security level.
     */
    public PolicyChildrenItems m_childrenItems;

    PasswordPolicyItem(SettingKeyItem<Integer> settingKey, SettingKeyItem<Boolean> activationSettingKey,
                       SupportedRange range, boolean dependent) {
        m_settingKey = settingKey;
        m_activationSettingKey = activationSettingKey;
        m_range = range;
        m_disabledValue = m_range.getDisabledValue();
        m_dependent = dependent;
    }

    PasswordPolicyItem(SettingKeyItem<Integer> settingKey, SettingKeyItem<Boolean> activationSettingKey,
                       SupportedRange range, PolicyChildrenItems childrenItems) {
        this(settingKey, activationSettingKey, range, false);
        m_childrenItems = childrenItems;
    }

    public PolicyChildrenItems getChildrenItems() {
        return m_childrenItems;
    }

    public int getDisabledValue() {
        return m_disabledValue;
    }

    /**
     * Returns the larger of min letters and lower plus upper case, all read through
     * getSettingValue. For example, letters 3, lower 2 and upper 2 give 4.
     */
    public final int getLetterPolicyValue() {
        int minLetters = PASSWORD_POLICY_MIN_LETTERS.getSettingValue();
        int minCaseLetters = PASSWORD_POLICY_MIN_LOWER_CASE_LETTERS.getSettingValue()
                + PASSWORD_POLICY_MIN_UPPER_CASE_LETTERS.getSettingValue();
        int policyLetterValue = minLetters;

        if (minLetters <= minCaseLetters) {
            policyLetterValue = minCaseLetters;
        }
        return policyLetterValue;
    }

    /**
     * @return max integer value supported for this policy
     * considering already saved settings of other dependent policies,
     * but never lower than the current setting value.
     * If other rules consume all range, then max value of current policy is its minimal value - 1,
     * or its minimal value when the disabled value is not supported
     */
    public int getMaxRangeInsightToOther() {
        // A non-dependent policy keeps its range maximum, raised only to the current setting at
        // the end.
        int maxRange = m_range.getMax();
        if (m_dependent) {
            int letterPolicyValue = getLetterPolicyValue();
            int maxRangeFormula = 0;

            // Case-letter policies and min letters skip each other. A non-letter policy counts the
            // letter group once, through getLetterPolicyValue, instead of each case policy.
            for (PasswordPolicyItem item : PasswordPolicyItem.values()) {
                // no need to verify a dependency with itself
                // or with related case letter policies
                if ((isCaseLetterPolicy() && item.equals(PASSWORD_POLICY_MIN_LETTERS))
                        || (equals(PASSWORD_POLICY_MIN_LETTERS) && item.isCaseLetterPolicy())
                        || (!isLetterPolicy() && item.isCaseLetterPolicy())
                        || equals(item)) {
                    continue;
                }

                if (item.m_dependent) {
                    // Items other than the letter group are read raw through SettingsHelper. For
                    // min numeric with a letter value of 4 and symbols at 2, the sum is 6.
                    int policyValue = (!isLetterPolicy() && item.equals(PASSWORD_POLICY_MIN_LETTERS))
                            ? letterPolicyValue
                            : SettingsHelper.get(item.m_settingKey);
                    maxRangeFormula += policyValue;
                }
            }

            // Continuing that example, 16 - 6 leaves a maximum of 10.
            maxRange = m_range.getMax() - maxRangeFormula;
            // If the sum is 16, the result 0 falls below min 1. Min numeric then gets 1, since its
            // disabled value is unsupported, while a case-letter policy gets 0, which is min - 1.
            if (maxRange < m_range.getMin()) {
                if (m_range.isDisabledValueSupported()) {
                    maxRange = m_range.getMin() - 1;
                } else {
                    maxRange = m_range.getMin();
                }
            }
        }
        // The result never drops below the current setting, so a value already saved stays
        // selectable even after the other policies have grown.
        return maxRange < getSettingValue() ? getSettingValue() : maxRange;
    }

    public SupportedRange getRange() {
        return m_range;
    }

    /**
     * An inactive policy yields its disabled value, whatever is stored.
     */
    public int getSettingValue() {
        return isActive() ? SettingsHelper.get(m_settingKey) : getDisabledValue();
    }

    /**
     * A policy without an activation key always counts as active.
     */
    public boolean isActive() {
        return m_activationSettingKey == null || SettingsHelper.get(m_activationSettingKey);
    }

    public final boolean isCaseLetterPolicy() {
        return equals(PASSWORD_POLICY_MIN_LOWER_CASE_LETTERS)
                || equals(PASSWORD_POLICY_MIN_UPPER_CASE_LETTERS);
    }

    public final boolean isLetterPolicy() {
        return isCaseLetterPolicy() || equals(PASSWORD_POLICY_MIN_LETTERS);
    }

    /**
     * For a policy without an activation key this does nothing, so such a policy cannot be turned
     * off here.
     */
    public void saveIsActive(boolean active) {
        if (m_activationSettingKey != null) {
            SettingsHelper.set(m_activationSettingKey, active);
        }
    }

    public void saveSettingValue(int value) {
        SettingsHelper.set(m_settingKey, value);
    }
}
