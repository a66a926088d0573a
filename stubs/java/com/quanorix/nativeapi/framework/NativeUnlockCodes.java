/*
 * Stand-in for the password-reset codes of the native "ess" library (SecurityModule's commands
 * 101 and 102), which can't be had here. A scheme of this stand-in's own: the user code a device
 * shows for an unlock action is made from the device id and the action; the verification code
 * that support gives back for a user code holds for one hour (yyMMddHH) and is made from the user
 * code and that hour. The support-server stand-in computes verification codes with
 * verificationCode().
 *   101  device id (field 2), action (3)                 -> user code (4)
 *   102  code (4), device id (2), hour yyMMddHH (6)      -> state (5): 0 valid, 1 not; action (3)
 */
package com.quanorix.nativeapi.framework;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class NativeUnlockCodes {
    static final int[] ACTIONS = {1, 2};

    static int handle(int commandId, NativeBinaryReader request, NativeBinaryWriter reply) {
        String deviceId = request.getString(2, "");
        if (commandId == 101) {
            reply.put(4, userCode(deviceId, request.getInt(3, 0)));
            return 0;
        }
        String code = request.getString(4, "");
        String hour = request.getString(6, "");
        for (int action : ACTIONS) {
            if (verificationCode(userCode(deviceId, action), hour).equals(code)) {
                reply.put(5, 0).put(3, action);
                return 0;
            }
        }
        reply.put(5, 1);
        return 0;
    }

    /** Ten hexadecimal digits of the device id and the action. */
    public static String userCode(String deviceId, int action) {
        return digest(deviceId + ":" + action).substring(0, 10).toUpperCase();
    }

    /** Eight decimal digits of the user code and the hour (yyMMddHH) they hold for. */
    public static String verificationCode(String userCode, String hour) {
        long value = Long.parseLong(digest(userCode + ":" + hour).substring(0, 12), 16);
        return String.format("%08d", value % 100000000L);
    }

    static String digest(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
