/*
 * Produces password hashes in SHA-1, CRC32 or PBKDF2 form and checks a password against a stored
 * PBKDF2 string. PBKDF2 keys are 256-bit PBKDF2WithHmacSHA1 outputs stored as four '#'-separated
 * fields: type tag, iteration count, Base64 salt and Base64 key. formatPBKDF2Hash writes that
 * layout, and comparePBKDF2 splits it back and re-derives with the stored salt and iteration
 * count. The Password overload hashes a plain value, and passes a stored hash through unchanged
 * only when its type already matches.
 */
package com.quanorix.commoncore.core.helpers;

import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.commontools.common.CryptoTools;
import com.quanorix.commontools.common.entities.Password;
import com.quanorix.commontools.common.entities.PasswordHashType;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public final class PasswordHelper {
    private final static String HASH_TYPE = "pbkdf2";
    private final static String DELIMITER = "#";
    private final static String HASH_FORMAT = "%s" + DELIMITER + "%s" + DELIMITER + "%s" + DELIMITER + "%s";
    private final static int ITERATIONS = 10000;
    private final static int KEY_LENGTH = 256;
    private final static int SALT_LENGTH = 32;
    private final static long CRC32_SEED = 0x68dbaf89L;

    /**
     * Returns false when the string lacks exactly four fields, has another type tag, or key
     * derivation fails; a non-numeric iteration field throws NumberFormatException.
     */
    public static boolean comparePBKDF2(String password, String authHash) {
        String[] parts = authHash.split(DELIMITER);
        SecretKey inputPasswordKey = null;

        if (4 == parts.length && parts[0].equals(HASH_TYPE)) {
            inputPasswordKey = generatePBKDF2SecretKey(
                    password.toCharArray(), Base64.decode(parts[2], Base64.DEFAULT), Integer.parseInt(parts[1]));
        }

        // Both sides are compared as NO_WRAP Base64 text, matching the encoding formatPBKDF2Hash
        // writes.
        return (null != inputPasswordKey) && Base64.encodeToString(inputPasswordKey.getEncoded(), Base64.NO_WRAP).equals(parts[3]);
    }

    @Nullable
    public static SecretKey generatePBKDF2SecretKey(char[] password, byte[] salt, int iteration) {
        SecretKey key = null;
        try {
            SecretKeyFactory skf = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            key = skf.generateSecret(new PBEKeySpec(password, salt, iteration, KEY_LENGTH));
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            Logger.error(PasswordHelper.class, "generatePBKDF2Key: " + e);
        }

        return key;
    }

    public static byte[] generateRandomSalt(int length) {
        byte[] salt = new byte[length];

        SecureRandom rand = new SecureRandom();
        rand.nextBytes(salt);
        return salt;
    }

    /**
     * Returns an empty string instead of a hash when derivation fails.
     */
    public static String createPBKDF2Key(String password, byte[] salt, int iterations) {
        String authHash = "";

        SecretKey key = generatePBKDF2SecretKey(password.toCharArray(), salt, iterations);

        if (null != key) {
            authHash = formatPBKDF2Hash(salt, iterations, key);
        }

        return authHash;
    }

    public static String formatPBKDF2Hash(@NonNull byte[] salt, int iterations, @NonNull SecretKey key) {
        return String.format(
                HASH_FORMAT,
                HASH_TYPE,
                iterations,
                Base64.encodeToString(salt, Base64.NO_WRAP),
                Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP));
    }

    public static String createPasswordHash(String inputPass, PasswordHashType type) {
        // Surrounding whitespace is trimmed first, so " pw " and "pw" hash alike; a type with no
        // case below returns the trimmed input itself.
        inputPass = inputPass.trim();
        switch (type) {
            case SHA1: {
                inputPass = CryptoTools.getSha1EncodedHash(inputPass);
                break;
            }

            case CRC32: {
                // The CRC32 of the UCS-2 bytes is XORed with CRC32_SEED and written as a decimal
                // long.
                inputPass = Long.toString(CryptoTools.getCrc32Hash(StringUtils.getStringUcs2Bytes(inputPass)) ^ CRC32_SEED);
                break;
            }

            case PBKDF2: {
                // A fresh random salt is used per call, so two PBKDF2 hashes of one password
                // differ; check them with comparePBKDF2, not string equality.
                inputPass = createPBKDF2Key(inputPass, generateRandomSalt(SALT_LENGTH), ITERATIONS);
                break;
            }
        }

        return inputPass;
    }

    /**
     * A plain password is hashed to the requested type, while an already-hashed one is returned as
     * is only if its type matches; any other mismatch logs an error and returns "".
     */
    public static String createPasswordHash(Password password, PasswordHashType type) {
        String hash = "";

        if (password.getHashType() == PasswordHashType.NO_HASH) {
            hash = createPasswordHash(password.getPassword(), type);
        } else if (password.getHashType() == type) {
            hash = password.getPassword();
        } else {
            Logger.error(PasswordHelper.class, "createPasswordHash: Cannot change hash type");
        }

        return hash;
    }
}
