/*
 * Checks a password against three minimums: length, number of digits and number of listed special
 * characters. It reports the first rule broken as a PasswordPolicyStatus.
 */
package com.quanorix.commoncore.common;

import com.quanorix.utilities.StringUtils;

public class PasswordPolicy {
    /**
     * Only these nine characters count as special; other punctuation, such as '-' or '?', adds
     * nothing.
     */
    public static char[] SPECIAL_CHARACTERS = {'!', '@', ']', '#', '$', '%', '^', '&', '*'};
    public int m_minNumbers;
    public int m_minPasswordLength;
    public int m_minSpecialCharacters;

    public enum PasswordPolicyStatus {
        PASSWORD_OK,
        PASSWORD_EMPTY,
        PASSWORD_ERROR_MIN_LENGTH,
        PASSWORD_ERROR_MIN_NUMBERS,
        PASSWORD_ERROR_MIN_SPECIAL_CHARACTERS
    }

    public PasswordPolicy(int minPasswordLength, int minNumbers, int minSpecialCharacters) {
        this.m_minPasswordLength = minPasswordLength;
        this.m_minNumbers = minNumbers;
        this.m_minSpecialCharacters = minSpecialCharacters;
    }

    public int getMinPasswordLength() {
        return this.m_minPasswordLength;
    }

    public int getMinNumbers() {
        return this.m_minNumbers;
    }

    public int getMinSpecialCharacters() {
        return this.m_minSpecialCharacters;
    }

    public final boolean isInComplianceWithPasswordLength(String password) {
        return password.length() >= this.m_minPasswordLength;
    }

    public final boolean isInComplianceWithNumbersLength(String password) {
        int length = password.length();
        int count = 0;
        for (int i = 0; i < length; i++) {
            // Character.isDigit also counts non-ASCII Unicode digits, not just '0' to '9'.
            if (Character.isDigit(password.charAt(i))) {
                count++;
            }
        }
        return count >= this.m_minNumbers;
    }

    public final boolean isInComplianceWithSpecialCharactersLength(String password) {
        int length = password.length();
        int count = 0;
        for (int i = 0; i < length; i++) {
            if (isSpecialCharacter(password.charAt(i))) {
                count++;
            }
        }
        return count >= this.m_minSpecialCharacters;
    }

    /**
     * Scans the whole array with no early exit and returns true if any entry equals c.
     */
    public final boolean isSpecialCharacter(char c) {
        boolean isSpecial = false;
        for (char special : SPECIAL_CHARACTERS) {
            if (special == c) {
                isSpecial = true;
            }
        }
        return isSpecial;
    }

    /**
     * The checks run in a fixed order and stop at the first failure. For example, with minimums of
     * 8, 2 and 1, "abc12345" passes length (8) and digits (5) but has no special character, so the
     * result is PASSWORD_ERROR_MIN_SPECIAL_CHARACTERS. A null or empty password gives
     * PASSWORD_EMPTY before any count is made; the individual checks would throw on null.
     */
    public PasswordPolicyStatus isInComplianceWithPolicy(String password) {
        return StringUtils.isNullOrEmpty(password) ? PasswordPolicyStatus.PASSWORD_EMPTY : !isInComplianceWithPasswordLength(password) ? PasswordPolicyStatus.PASSWORD_ERROR_MIN_LENGTH : !isInComplianceWithNumbersLength(password) ? PasswordPolicyStatus.PASSWORD_ERROR_MIN_NUMBERS : !isInComplianceWithSpecialCharactersLength(password) ? PasswordPolicyStatus.PASSWORD_ERROR_MIN_SPECIAL_CHARACTERS : PasswordPolicyStatus.PASSWORD_OK;
    }
}
