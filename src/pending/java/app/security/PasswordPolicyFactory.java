/*
 * Turns the minimums of the PasswordPolicy entries into a LockConfig. The security level minimum
 * decides both the lock type and which limits go into the map. Only at level 393216 are all the
 * character limits built; any other level stores just the minimum length.
 */
package app.security;

import app.policy.LockConfig;
import app.policy.PasswordPolicy;

import java.util.HashMap;
import java.util.Map;

public abstract class PasswordPolicyFactory {


    /**
     * Zero and negative limits are dropped, so this map holds only positive requirements.
     */
    public static void putPolicy(Map map, PasswordPolicy policy, int i) {
        if (i > 0) {
            map.put(policy, i);
        }
    }


    public static LockConfig.LockType resolveAuthMode() {
        // PATTERN is the fallback for 65536 and for any level other than 131072 (PIN) or 393216
        // (PASSWORD).
        LockConfig.LockType passwordType = LockConfig.LockType.PATTERN;
        int level = app.policy.PasswordPolicy.PASSWORD_POLICY_SECURITY_LEVEL.getMinimum();
        if (level != 65536) {
            if (level != 131072) {
                if (level == 393216) {
                    passwordType = LockConfig.LockType.PASSWORD;
                }
            } else {
                passwordType = LockConfig.LockType.PIN;
            }
        }
        return passwordType;
    }


    public static Map buildPolicyLimits() {
        Map map = new HashMap<>();
        int minLength = app.policy.PasswordPolicy.PASSWORD_POLICY_MIN_LENGTH.getMinimum();
        int minLetters = app.policy.PasswordPolicy.PASSWORD_POLICY_MIN_LETTERS.getMinimum();
        int minLowerCase = app.policy.PasswordPolicy.PASSWORD_POLICY_MIN_LOWER_CASE_LETTERS.getMinimum();
        int minUpperCase = app.policy.PasswordPolicy.PASSWORD_POLICY_MIN_UPPER_CASE_LETTERS.getMinimum();
        int minNumeric = app.policy.PasswordPolicy.PASSWORD_POLICY_MIN_NUMERIC.getMinimum();
        int minSymbols = app.policy.PasswordPolicy.PASSWORD_POLICY_MIN_SYMBOLS.getMinimum();
        // The length must fit every required character. For minLength 6, letters 4, lower 1, upper
        // 1, numeric 2 and symbols 1, this is 2 + 1 + max(4, 2) = 7, so 7 is stored.
        int letterSum = minNumeric + minSymbols + Math.max(minLetters, minLowerCase + minUpperCase);

        putPolicy(map, app.policy.PasswordPolicy.PASSWORD_POLICY_MIN_LENGTH, Math.max(minLength, letterSum));
        // The letters limit is kept only when it asks for more than lower plus upper; with 2
        // letters, 1 lower and 1 upper it is left out.
        if (minLetters > minLowerCase + minUpperCase) {
            putPolicy(map, app.policy.PasswordPolicy.PASSWORD_POLICY_MIN_LETTERS, minLetters);
        }
        putPolicy(map, app.policy.PasswordPolicy.PASSWORD_POLICY_MIN_LOWER_CASE_LETTERS, minLowerCase);
        putPolicy(map, app.policy.PasswordPolicy.PASSWORD_POLICY_MIN_UPPER_CASE_LETTERS, minUpperCase);
        putPolicy(map, app.policy.PasswordPolicy.PASSWORD_POLICY_MIN_NUMERIC, minNumeric);
        putPolicy(map, app.policy.PasswordPolicy.PASSWORD_POLICY_MIN_SYMBOLS, minSymbols);
        return map;
    }


    public static Map buildMinLengthPolicy() {
        Map map = new HashMap<>();
        // Unlike putPolicy, this stores the length even when it is zero.
        map.put(app.policy.PasswordPolicy.PASSWORD_POLICY_MIN_LENGTH, app.policy.PasswordPolicy.PASSWORD_POLICY_MIN_LENGTH.getMinimum());
        return map;
    }


    public static LockConfig createPolicy() {

        Map policyLimitsMap;

        if (app.policy.PasswordPolicy.PASSWORD_POLICY_SECURITY_LEVEL.getMinimum() == 393216) {
            policyLimitsMap = buildPolicyLimits();
        } else {
            policyLimitsMap = buildMinLengthPolicy();
        }
        return new LockConfig(resolveAuthMode(), policyLimitsMap);
    }
}
