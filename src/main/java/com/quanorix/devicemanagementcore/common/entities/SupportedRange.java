package com.quanorix.devicemanagementcore.common.entities;

/**
 * Range of values supported for password policy item.
 * Range is defined either by min and max value
 * or as list of supported values.
 * Range also provides the value used when the policy is disabled.
 */
public class SupportedRange {

    public int m_min;
    public int m_max;
    public int[] m_supportedValues;
    public int m_disabledValue;
    /**
     * Defaults to true. Only the four-argument constructor can clear it.
     */
    public boolean m_isDisabledValueSupported = true;

    /**
     * Create range of values defined by min and max value.
     *
     * @param min   Minimum value
     * @param max   Maximum value
     * @param disabledValue   Disabled value
     */
    public SupportedRange(int min, int max, int disabledValue) {
        m_min = min;
        m_max = max;
        m_disabledValue = disabledValue;
    }

    /**
     * Create range of values defined by min and max value.
     *
     * @param min   Minimum value
     * @param max   Maximum value
     * @param disabledValue   Disabled value
     * @param isDisabledValueSupported  Whether the disabled value is supported for the policy
     */
    public SupportedRange(int min, int max, int disabledValue, boolean isDisabledValueSupported) {
        this(min, max, disabledValue);
        m_isDisabledValueSupported = isDisabledValueSupported;
    }

    /**
     * Create range of values defined as list of supported values.
     *
     * @param supportedValues   List of supported values by policy item.
     * @param disabledValue     Disabled value
     */
    public SupportedRange(int[] supportedValues, int disabledValue) {
        // This constructor leaves m_min and m_max at 0, so getMin and getMax mean nothing for list
        // ranges. For min/max ranges, getSupportedValues returns null.
        m_supportedValues = supportedValues;
        m_disabledValue = disabledValue;
    }


    public int getDisabledValue() {
        return m_disabledValue;
    }

    public int getMax() {
        return m_max;
    }

    public int getMin() {
        return m_min;
    }

    public int[] getSupportedValues() {
        return m_supportedValues;
    }

    public boolean isDisabledValueSupported() {
        return m_isDisabledValueSupported;
    }

    /**
     * Changes the range in place. PasswordPolicyItem constants hold single shared instances, so
     * the new minimum affects every reader.
     */
    public void updateMinValue(int min) {
        m_min = min;
    }
}
