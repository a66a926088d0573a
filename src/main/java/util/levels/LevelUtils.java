/*
 * Static pass-throughs that turn an AppDecision into its integer code and back using AppDecision's
 * own methods.
 */
package util.levels;

import decision.AppDecision;

public abstract class LevelUtils {
    public static int getLevelCode(AppDecision decision) {
        return decision.getCode();
    }

    public static AppDecision fromCode(int code) {
        return AppDecision.fromCode(code);
    }
}
