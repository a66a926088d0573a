/*
 * Derives hex identifiers from a machine id and a salt using SHA-1. computeAuthId hashes the
 * concatenated strings and reverses each 4-byte group of the digest. makeRequestId then hashes
 * that digest followed by a second byte array in reverse order and reverses the groups again. The
 * resulting 20 bytes become 40 lower-case hex characters. The int overload turns a control number
 * into four big-endian bytes for that second array.
 */
package com.quanorix.ems2.nativeapi.common;

import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CloudAuthenticationHelper {
    // Length of identification string as SHA1 hash (system name and salt) represented by lower case hex-numbers.
    private static final int PROPERTY_ID_LENGTH = 20 * 2;

    /**
     * Masking with 0xFF stops negative bytes from being sign-extended, so (byte)0xAB prints as
     * "ab" and each byte gives exactly two characters.
     */
    public static String byteBufferToString(byte[] buf) {
        StringBuilder sb = new StringBuilder();

        for (byte aByte : buf) {
            sb.append(StringUtils.format(false, "%02x", aByte & 0xFF));
        }

        return sb.toString();
    }

    /**
     * Splits the number most significant byte first, so 0x01020304 becomes {1, 2, 3, 4}. A
     * negative number keeps its two's-complement bytes.
     */
    public static String computeAuthId(String machineId, String salt, int controlNumber) {
        return computeAuthId(machineId, salt,
                new byte[]{(byte) (((long) controlNumber >> 24) & 0xFF),
                        (byte) (((long) controlNumber >> 16) & 0xFF),
                        (byte) (((long) controlNumber >> 8) & 0xFF),
                        (byte) ((long) controlNumber & 0xFF)});
    }

    /**
     * String.getBytes uses the platform default charset, so for non-ASCII input the digest depends
     * on that charset.
     */
    public static byte[] computeCloudHash(String machinePropertyId, String salt) {
        String str = machinePropertyId + salt;
        return computeSHA1(str.getBytes());
    }

    /**
     * Returns a 20-byte digest, or null when no SHA-1 provider is available.
     */
    public static byte[] computeSHA1(byte[] bytes) {
        byte[] sha1Digest;
        try {
            MessageDigest digestGenerator = MessageDigest.getInstance("SHA-1");
            digestGenerator.update(bytes);
            sha1Digest = digestGenerator.digest();
        } catch (NoSuchAlgorithmException e) {
            Logger.warning(CloudAuthenticationHelper.class, e);
            sha1Digest = null;
        }
        return sha1Digest;
    }

    /**
     * Works in place on groups of four, so {1,2,3,4,5,6,7,8} becomes {4,3,2,1,8,7,6,5}. The length
     * must be a multiple of 4, or the last group indexes past the end and throws.
     */
    public static void flipBytes(byte[] digest) {
        for (int i = 0; i < digest.length; i += 4) {
            byte lsbyte = digest[i];
            byte mlsbyte = digest[i + 1];
            byte mmsbyte = digest[i + 2];
            byte msbyte = digest[i + 3];

            digest[i] = msbyte;
            digest[i + 1] = mmsbyte;
            digest[i + 2] = mlsbyte;
            digest[i + 3] = lsbyte;
        }
    }

    /**
     * Copies the first array as is and appends the second in reverse. It hashes that buffer and
     * group-flips the result. The 20 bytes are returned in order, or fully reversed when reverse
     * is true.
     */
    public static byte[] makeRequestId(byte[] controlDigest, byte[] obfuscationData, boolean reverse) {
        byte[] reversed = new byte[controlDigest.length + obfuscationData.length];
        byte[] preparedData = new byte[PROPERTY_ID_LENGTH / 2];

        System.arraycopy(controlDigest, 0, reversed, 0, controlDigest.length);

        for (int i = 0; i < obfuscationData.length; ++i)
            reversed[controlDigest.length + i] = obfuscationData[obfuscationData.length - 1 - i];

        byte[] fullDigest = computeSHA1(reversed);
        flipBytes(fullDigest);

        if (reverse) {
            for (int i = 0; i < PROPERTY_ID_LENGTH / 2; ++i) {
                preparedData[i] = fullDigest[PROPERTY_ID_LENGTH /
                        2 - 1 - i];
            }
        } else {
            System.arraycopy(fullDigest, 0, preparedData, 0, PROPERTY_ID_LENGTH /
                    2);
        }

        return preparedData;
    }

    public static String computeAuthId(String machineId, String salt, byte[] obfuscatingData) {
        String str = machineId + salt;
        byte[] digest = computeSHA1(str.getBytes());
        flipBytes(digest);
        return byteBufferToString(makeRequestId(digest, obfuscatingData, false));
    }
}
