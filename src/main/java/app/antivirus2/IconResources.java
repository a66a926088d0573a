/*
 * Holds twelve integer resource ids in public static fields that callers read by name; nothing in
 * the class reads or changes them.
 */
package app.antivirus2;

public abstract class IconResources {
    /**
     * The fields are not final, so any code can reassign them, and later readers see the new
     * value.
     */
    public static int iconStatusNormal = 2131231214;
    public static int iconStatusAttention = 2131231218;
    public static int iconStatusRisk = 2131231242;
    public static int iconStatusBackground = 2131231245;
    public static int iconQuarantine = 2131231261;
    public static int iconScan = 2131231266;
    public static int iconUpdate = 2131231268;
    public static int iconDevice = 2131231269;
    public static int iconNetwork = 2131231283;
    public static int iconSettings = 2131231353;
    public static int iconWarning = 2131231359;
    public static int iconPhone = 2131231507;
}
