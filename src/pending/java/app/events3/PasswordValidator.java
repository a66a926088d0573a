/*
 * Checks a password against minimum counts of characters, digits and listed special characters,
 * all set at construction. validate runs computeStatuses, then tests the rules in a fixed order
 * and returns the first one that fails. A short password that also lacks digits therefore reports
 * only the length error. initStatuses and computeStatuses each fill a map that is local to that
 * call, with one status per rule.
 */
package app.events3;

import java.util.HashMap;
import java.util.Map;

import com.quanorix.utilities.StringUtils;
import compliance.ComplianceStatus;

/**
 * Simple password validator based on: min length, min numbers and min special characters
 */
public class PasswordValidator {

    public enum PasswordResult {
        PASSWORD_OK, PASSWORD_EMPTY, PASSWORD_ERROR_MIN_LENGTH, PASSWORD_ERROR_MIN_NUMBERS, PASSWORD_ERROR_MIN_SPECIAL_CHARACTERS;
    }

    public int minNumbers;
    public int minLength;
    public int minSpecial;

    /**
     * Only these nine characters count as special. Letters, spaces and other punctuation such as a
     * hyphen add nothing to the count.
     */
    public static char[] SPECIAL_CHARACTERS = {'!', '@', ']', '#', '$', '%', '^', '&', '*'};

    public PasswordValidator(int minLength, int minNumbers, int minSpecial) {
        this.minLength = minLength;
        this.minNumbers = minNumbers;
        this.minSpecial = minSpecial;
        initStatuses();
    }

    public int getMinNumbers() {
        return minNumbers;
    }

    public int getMinLength() {
        return minLength;
    }

    public int getMinSpecialCharacters() {
        return minSpecial;
    }

    /**
     * Counts digits with Character.isDigit, which also accepts non-ASCII digits. For example,
     * "ab12" with minNumbers 3 has 2 digits and fails.
     */
    public final boolean hasEnoughNumbers(String s) {
        int numbersInPassword = 0;

        for (int i = 0, len = s.length(); i < len; i++)
            if (Character.isDigit(s.charAt(i)))
                numbersInPassword++;

        return numbersInPassword >= minNumbers;
    }

    public final boolean hasMinimumLength(String s) {
        return s.length() >= minLength;
    }

    /**
     * An empty string returns PASSWORD_EMPTY before the length check. So even with minLength 0, an
     * empty string does not pass.
     */
    public PasswordResult validate(String s) {
        computeStatuses(s);
        if (StringUtils.isNullOrEmpty(s))
            return PasswordResult.PASSWORD_EMPTY;
        if (!hasMinimumLength(s))
            return PasswordResult.PASSWORD_ERROR_MIN_LENGTH;
        if (!hasEnoughNumbers(s))
            return PasswordResult.PASSWORD_ERROR_MIN_NUMBERS;
        if (!hasEnoughSpecialCharacters(s))
            return PasswordResult.PASSWORD_ERROR_MIN_SPECIAL_CHARACTERS;

        return PasswordResult.PASSWORD_OK;
    }

    public final boolean isSpecialCharacter(char c) {
        for (char special : SPECIAL_CHARACTERS)
            if (special == c)
                return true;

        return false;
    }

    /**
     * Example: "pa$$1" with minSpecial 2 counts the two dollar signs and passes.
     */
    public final boolean hasEnoughSpecialCharacters(String s) {
        int specialCountInPassword = 0;
        for (int i = 0, len = s.length(); i < len; i++)
            if (isSpecialCharacter(s.charAt(i)))
                specialCountInPassword++;

        return specialCountInPassword >= minSpecial;
    }

    /**
     * Each rule maps to ERROR when it fails and COMPLIANT when it holds. All four rules are
     * evaluated, even after one has already failed.
     */
    public final void computeStatuses(String password) {
        Map<PasswordResult, ComplianceStatus> validations = new HashMap<>();
        validations.put(PasswordResult.PASSWORD_EMPTY, StringUtils.isNullOrEmpty(password) ? ComplianceStatus.ERROR : ComplianceStatus.COMPLIANT);
        validations.put(PasswordResult.PASSWORD_ERROR_MIN_LENGTH, !hasMinimumLength(password) ? ComplianceStatus.ERROR : ComplianceStatus.COMPLIANT);
        validations.put(PasswordResult.PASSWORD_ERROR_MIN_NUMBERS, !hasEnoughNumbers(password) ? ComplianceStatus.ERROR : ComplianceStatus.COMPLIANT);
        validations.put(PasswordResult.PASSWORD_ERROR_MIN_SPECIAL_CHARACTERS, !hasEnoughSpecialCharacters(password) ? ComplianceStatus.ERROR : ComplianceStatus.COMPLIANT);
    }

    /**
     * PASSWORD_EMPTY gets no entry here; the three rule statuses start as DEFAULT.
     */
    public final void initStatuses() {
        Map<PasswordResult, ComplianceStatus> validations = new HashMap<>();
        validations.put(PasswordResult.PASSWORD_ERROR_MIN_LENGTH, ComplianceStatus.DEFAULT);
        validations.put(PasswordResult.PASSWORD_ERROR_MIN_NUMBERS, ComplianceStatus.DEFAULT);
        validations.put(PasswordResult.PASSWORD_ERROR_MIN_SPECIAL_CHARACTERS, ComplianceStatus.DEFAULT);
    }
}
