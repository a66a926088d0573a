/*
 * Wraps native security commands behind static calls: payload decoding, unlock-code generation and
 * checking, and data signature validation. Each method packs its arguments into a
 * NativeBinaryWriter under FieldId numbers and runs one command id through NativeCommandHandler.
 * It reads the NativeBinaryReader reply only when the return code is 0. Decoding chains Base64,
 * command 100 and fixUTF16LEIssue. Both unlock paths take the action value from getUnlockAction,
 * so generated and checked codes agree only under the same product configuration.
 */
package com.quanorix.ems2.nativeapi.common;

import android.util.Base64;

import com.quanorix.activationcore.newlicensing.ECPLicenseFileParser;
import com.quanorix.commontools.core.customizations.CommonProductConfig;
import com.quanorix.commontools.core.helpers.DateTimeHelper;
import com.quanorix.commontools.utils.ApplicationEventLogDebugMonitor;
import com.quanorix.debugmonitor.DebugEventsHelper;
import com.quanorix.logger.Logger;
import com.quanorix.nativeapi.framework.NativeBinaryReader;
import com.quanorix.nativeapi.framework.NativeBinaryWriter;
import com.quanorix.nativeapi.framework.NativeCommandHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;

public class SecurityModule {

    /**
     * Attempts decrypting and decoding data encoded in Base64 and encrypted (ICE-method).
     *
     * @param data encoded in Base64 and encrypted (ICE-method)
     * @return decrypted and decoded data
     * @throws IllegalArgumentException if data can't be decoded
     */
    public static String iceDecryptAndDecode(final byte[] data) throws IllegalArgumentException {
        // Base64.decode throws IllegalArgumentException on malformed input; a failed native
        // command yields null, which fixUTF16LEIssue turns into an empty string.
        return fixUTF16LEIssue(nativeIceEncrypt(Base64.decode(data, Base64.NO_WRAP)));
    }

    /**
     * Sends the bytes in field 1 through command 100 and reads the result back from that same
     * field; any nonzero code returns null.
     */
    public static byte[] nativeIceEncrypt(final byte[] input) throws IllegalArgumentException {
        byte[] result = null;
        NativeBinaryWriter writer = new NativeBinaryWriter();
        writer.put(SecurityModule.FieldId.ICE_ENCRYPT_FIELD_ID_INPUT_ARRAY, input);

        NativeBinaryReader reader = new NativeBinaryReader();
        int retCode = NativeCommandHandler.handleCommand(100, writer, reader);
        if (retCode == 0) {
            result = reader.getByteArray(SecurityModule.FieldId.ICE_ENCRYPT_FIELD_ID_INPUT_ARRAY);
        }

        return result;
    }

    /**
     * Java's UTF-16 decoder assumes big-endian when no byte order mark is present, so prepending
     * FF FE makes input without a mark decode as little-endian: bytes 41 00 become "A". A null
     * input or a decoding error yields an empty string.
     */
    public static String fixUTF16LEIssue(byte[] srcBytes) {
        String retString = "";

        try {
            if (srcBytes != null) {
                // test, if BOM (byte order mark) is present, if not, try to restore it by adding bytes 0xff 0xfe at the beginning of binary
                if (srcBytes.length >= 2 && srcBytes[0] == (byte) 0xff && srcBytes[1] == (byte) 0xfe) {
                    retString = new String(srcBytes, Charset.forName("UTF-16"));
                } else if (srcBytes.length >= 2 && srcBytes[0] == (byte) 0xfe && srcBytes[1] == (byte) 0xff) {
                    retString = new String(srcBytes, Charset.forName("UTF-16"));
                } else {
                    byte[] tmpBytes = new byte[srcBytes.length + 2];
                    tmpBytes[0] = (byte) 0xff;
                    tmpBytes[1] = (byte) 0xfe;

                    System.arraycopy(srcBytes, 0, tmpBytes, 2, srcBytes.length);
                    retString = new String(tmpBytes, Charset.forName("UTF-16"));
                }
            }
        } catch (Exception e) {
            Logger.error(ECPLicenseFileParser.class, "fixUTF16LEIssue() ", e);
        }
        return retString;
    }

    /**
     * Checks whether the passed code can be used to unlock the password-controlled area.
     *
     * @param deviceId Id of device
     * @param code     Code received from customer
     * @return true if unlock code is right, false otherwise
     */
    public static boolean checkUnlockKey(String deviceId, String code) {
        // Formats two digits each of year, month, day and hour in the JVM default time zone, so
        // the time sent changes only once an hour.
        SimpleDateFormat iso8601Format = new SimpleDateFormat("yyMMddHH");
        String unlockTime = iso8601Format.format(DateTimeHelper.getCurrentTime());

        return checkUnlockKey(deviceId, code, unlockTime);
    }

    public static boolean checkUnlockKey(String deviceId, String code, String unlockTime) {
        DebugEventsHelper.logDebugEvent(ApplicationEventLogDebugMonitor.class,
                "Reset password attempt, deviceId=", deviceId);
        // Codes longer than 33 bytes in the platform default charset return this false without
        // calling native code or logging a result.
        boolean result = false;

        // check code length
        if (code.getBytes().length <= 33) {
            NativeBinaryWriter writer = new NativeBinaryWriter();
            writer.put(FieldId.UNLOCK_CODE_FIELD_ID, code);
            writer.put(FieldId.DEVICE_ID_FIELD_ID, deviceId);
            writer.put(FieldId.UNLOCK_TIME_FIELD_ID, unlockTime);

            NativeBinaryReader reader = new NativeBinaryReader();

            int unlockState;
            int unlockAction;
            // here, we check code via native library
            if (NativeCommandHandler.handleCommand(102, writer, reader) == 0) {
                // The -11 default makes a missing response field count as failure; success also
                // needs the returned action to equal getUnlockAction.
                unlockState = reader.getInt(FieldId.UNLOCK_RESPONSE_FIELD_ID, -11);
                unlockAction = reader.getInt(FieldId.UNLOCK_ACTION_FIELD_ID, 0);

                result = unlockState == 0 && unlockAction == getUnlockAction();
            }

            DebugEventsHelper.logDebugEvent(ApplicationEventLogDebugMonitor.class,
                    "Reset password attempt result: ", result);
        }

        return result;
    }

    /**
     * Gets the key for unlocking password-protected functions
     */
    public static String getPasswordUnlockKey(String deviceId) {
        NativeBinaryWriter writer = new NativeBinaryWriter();
        writer.put(FieldId.UNLOCK_ACTION_FIELD_ID, getUnlockAction());
        writer.put(SecurityModule.FieldId.DEVICE_ID_FIELD_ID, deviceId);

        NativeBinaryReader reader = new NativeBinaryReader();

        int retCode = NativeCommandHandler.handleCommand(101, writer, reader);
        if (retCode == 0) {
            return reader.getString(SecurityModule.FieldId.UNLOCK_CODE_FIELD_ID);
        }

        return null;
    }

    public static int getUnlockAction() {
        // 2 when the product configuration protects password reset with a license, else 1; the
        // same value is sent when generating codes and required when checking them.
        return CommonProductConfig.getInstance().PASSWORD_RESET_PROTECTED_WITH_LICENSE ? 2 : 1;
    }

    /**
     * Sends the data and validation type through command 104. The native result field decides
     * validity, and only a valid result has its content appended to the caller's stream.
     */
    public static boolean validateDataSignature(byte[] data, int dataSignatureValidationType, ByteArrayOutputStream resultContent) {
        NativeBinaryWriter writer = new NativeBinaryWriter();
        writer.put(FieldId.DATA_FIELD_ID, data);
        writer.put(FieldId.SIGNATURE_DATA_TYPE_FIELD_ID, dataSignatureValidationType);

        NativeBinaryReader reader = new NativeBinaryReader();

        int retCode = NativeCommandHandler.handleCommand(104, writer, reader);

        if (retCode == 0) {
            int resultCode = reader.getInt(FieldId.RESULT_FIELD_ID, 0);
            boolean dataSignatureValid = (resultCode == 0);
            if (dataSignatureValid) {
                try {
                    resultContent.write(reader.getByteArray(FieldId.RESULT_CONTENT_FIELD_ID));
                } catch (IOException e) {
                    //ignore
                }
            }
            return dataSignatureValid;
        } else {
            return false;
        }
    }

    /**
     * Ids are per command: UNLOCK_CODE_FIELD_ID is input to 102 but output of 101, and field 1
     * carries both input and output of 100.
     */
    public interface FieldId {
        int DEVICE_ID_FIELD_ID = 2;
        int UNLOCK_ACTION_FIELD_ID = 3;
        int DATA_FIELD_ID = 7;
        int SIGNATURE_DATA_TYPE_FIELD_ID = 8;
        int RESULT_FIELD_ID = 9;
        int RESULT_CONTENT_FIELD_ID = 10;

        int ICE_ENCRYPT_FIELD_ID_INPUT_ARRAY = 1;

        int UNLOCK_CODE_FIELD_ID = 4;
        int UNLOCK_RESPONSE_FIELD_ID = 5;
        int UNLOCK_TIME_FIELD_ID = 6;
    }
}
