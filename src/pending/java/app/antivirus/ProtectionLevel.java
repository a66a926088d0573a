/*
 * Maps the three real-time protection levels to the integer ids stored in settings and to the
 * label resources used when a level is shown as text.
 */
package app.antivirus;

import com.quanorix.commongui.androidapi.GuiResources;
import app.antivirus2.StringIds;

public enum ProtectionLevel {
    EVERYWHERE(2, StringIds.REAL_TIME_PROTECTION_EVERYWHERE),
    DOWNLOADS(1, StringIds.REAL_TIME_PROTECTION_DOWNLOADS),
    DISABLED(0, StringIds.REAL_TIME_PROTECTION_DISABLED);

    public final int levelId;
    public final int labelResId;

    ProtectionLevel(int levelId, int labelResId) {
        this.levelId = levelId;
        this.labelResId = labelResId;
    }

    /**
     * Returns a new array on each call, listing the levels from the highest id, 2, down to 0.
     */
    public static ProtectionLevel[] allLevels() {
        return new ProtectionLevel[] {EVERYWHERE, DOWNLOADS, DISABLED};
    }

    /**
     * An unknown id falls back to EVERYWHERE instead of failing: a stored 5 yields EVERYWHERE,
     * while the settings default of 1 yields DOWNLOADS.
     */
    public static ProtectionLevel fromLevelId(int levelId) {
        for (ProtectionLevel level : values()) {
            if (level.getLevelId() == levelId) {
                return level;
            }
        }
        return EVERYWHERE;
    }

    public int getLabelResId() {
        return labelResId;
    }

    public int getLevelId() {
        return levelId;
    }

    /**
     * toString resolves the label through GuiResources, so the level can be displayed directly.
     */
    @Override
    public String toString() {
        return GuiResources.getString(labelResId);
    }
}
