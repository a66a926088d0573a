package app.usb;

import androidx.annotation.Size;

/**
 * Enumerates various permission levels organized as flags
 * so we can also use FlagSet and easily test for more permission levels.
 */
public enum PermissionLevel implements FlagSet.Flag {
    /**
     * Each level is one distinct bit (1, 2, 4, 8), so any combination fits in a single FlagSet
     * int.
     */
    EVERYONE(1),
    USER(1 << 1),
    ALLOW_ONLY_ONE_ACTION(1 << 2),
    ADMIN(1 << 3);

    public final int flag;

    PermissionLevel(int flag) {
        this.flag = flag;
    }

    /**
     * @return an array of all existing permission levels
     */
    @Size(min = 1)
    public static PermissionLevel[] allLevels() {
        return new PermissionLevel[]{EVERYONE, USER, ALLOW_ONLY_ONE_ACTION, ADMIN};
    }

    @Override
    public int getFlag() {
        return flag;
    }

}
