/*
 * Kinds of setting change that repository listeners receive with each notification.
 */
package settings;

public enum SettingChange {
    NONE,
    SET,
    LIST_ADDED,
    LIST_REMOVED,
    LIST_UPDATED,
    LIST_CLEARED;

    public static SettingChange[] allChanges() {
        return values();
    }
}
