/*
 * Groups Android permission names into bit categories and folds an app's permission list into one
 * bitmask. A static map, built lazily by getPermissionFlags, maps each known permission to its
 * bit; combineFlags looks names up there and ORs the bits together. A separate lazily built list
 * holds the ten bit values in use. Every value in the map appears in that list, and 256 is used by
 * none of the map's entries.
 */
package app.guard;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class PermissionFlags {
    /**
     * Null until the first getPermissionFlags call; the add helpers write into it directly.
     */
    public static Map permissionFlags;
    public static List flagList;

    /**
     * Keeps a permission only when ints is null or its matching entry has bit 2 set, and skips
     * names not in the map. For CAMERA, READ_SMS and an unlisted name with ints {2, 2, 2}, the
     * result is 512 | 8 = 520; with ints {2, 0, 2}, it is 512. A non-null ints must be at least as
     * long as strings, or indexing throws. A null strings array gives 0.
     */
    public static int combineFlags(String[] strings, int[] ints) {
        if (strings != null) {
            int combined = 0;
            for (int i = 0; i < strings.length; i++) {
                if ((ints == null || ((ints[i] & 2) != 0))
                    && PermissionFlags.getPermissionFlags().containsKey(strings[i])) {
                    combined |= ((Integer) PermissionFlags.getPermissionFlags().get(strings[i])).intValue();
                }
            }
            return combined;
        } else {
            return 0;
        }
    }

    /**
     * Each add helper writes to the map field directly and needs it already allocated, so it must
     * run after getPermissionFlags creates the map, as it does inside that method.
     */
    public static void addBodySensorsFlag() {
        permissionFlags.put("android.permission.BODY_SENSORS", Integer.valueOf(32));
    }

    public static void addPhoneFlags() {
        permissionFlags.put("android.permission.ANSWER_PHONE_CALLS", Integer.valueOf(1));
        permissionFlags.put("android.permission.MANAGE_OWN_CALLS", Integer.valueOf(1));
        permissionFlags.put("android.permission.READ_PHONE_NUMBERS", Integer.valueOf(32));
    }

    public static void addStorageAndCallLogFlags() {
        permissionFlags.put("android.permission.READ_EXTERNAL_STORAGE", Integer.valueOf(32));
        permissionFlags.put("android.permission.READ_CALL_LOG", Integer.valueOf(32));
        permissionFlags.put("android.permission.WRITE_CALL_LOG", Integer.valueOf(32));
    }

    /**
     * Built on the first call, after which the same shared list is returned, so a change made by
     * one caller is seen by all.
     */
    public static List getFlagList() {
        if (flagList == null) {
            flagList = new LinkedList();
            flagList.add(Integer.valueOf(256));
            flagList.add(Integer.valueOf(1));
            flagList.add(Integer.valueOf(2));
            flagList.add(Integer.valueOf(4));
            flagList.add(Integer.valueOf(32));
            flagList.add(Integer.valueOf(512));
            flagList.add(Integer.valueOf(8));
            flagList.add(Integer.valueOf(16));
            flagList.add(Integer.valueOf(1024));
            flagList.add(Integer.valueOf(2048));
        }
        return flagList;
    }

    /**
     * The 23 base entries go in first, because the three helpers that follow write into the field
     * this method has just allocated. They add seven more, so the map ends with thirty entries.
     */
    public static Map getPermissionFlags() {
        if (permissionFlags == null) {
            permissionFlags = new HashMap();
            permissionFlags.put("android.permission.ACCESS_COARSE_LOCATION", Integer.valueOf(2));
            permissionFlags.put("android.permission.ACCESS_FINE_LOCATION", Integer.valueOf(2));
            permissionFlags.put("android.permission.CALL_PHONE", Integer.valueOf(1));
            permissionFlags.put("android.permission.CALL_PRIVILEGED", Integer.valueOf(1));
            permissionFlags.put("android.permission.SEND_SMS", Integer.valueOf(1));
            permissionFlags.put("android.permission.USE_SIP", Integer.valueOf(1));
            permissionFlags.put("com.android.voicemail.permission.ADD_VOICEMAIL", Integer.valueOf(1));
            permissionFlags.put("android.permission.GET_ACCOUNTS", Integer.valueOf(4));
            permissionFlags.put("android.permission.PROCESS_OUTGOING_CALLS", Integer.valueOf(32));
            permissionFlags.put("android.permission.READ_CALENDAR", Integer.valueOf(32));
            permissionFlags.put("android.permission.WRITE_CALENDAR", Integer.valueOf(32));
            permissionFlags.put("android.permission.WRITE_EXTERNAL_STORAGE", Integer.valueOf(32));
            permissionFlags.put("android.permission.READ_PHONE_STATE", Integer.valueOf(32));
            permissionFlags.put("android.permission.RECORD_AUDIO", Integer.valueOf(512));
            permissionFlags.put("android.permission.CAMERA", Integer.valueOf(512));
            permissionFlags.put("android.permission.READ_CONTACTS", Integer.valueOf(16));
            permissionFlags.put("android.permission.WRITE_CONTACTS", Integer.valueOf(16));
            permissionFlags.put("android.permission.READ_SMS", Integer.valueOf(8));
            permissionFlags.put("android.permission.RECEIVE_SMS", Integer.valueOf(8));
            permissionFlags.put("android.permission.RECEIVE_MMS", Integer.valueOf(8));
            permissionFlags.put("android.permission.RECEIVE_WAP_PUSH", Integer.valueOf(8));
            permissionFlags.put("android.permission.BIND_ACCESSIBILITY_SERVICE", Integer.valueOf(1024));
            permissionFlags.put("android.permission.SYSTEM_ALERT_WINDOW", Integer.valueOf(2048));
            PermissionFlags.addStorageAndCallLogFlags();
            PermissionFlags.addBodySensorsFlag();
            PermissionFlags.addPhoneFlags();
        }
        return permissionFlags;
    }
}
