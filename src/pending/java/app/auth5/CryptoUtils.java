/*
 * Static helpers for hashing, checksums and stream encryption. sha1Bytes is the shared SHA-1 step:
 * sha1Base64 encodes its digest as text, and createCipherStream cuts it down to an AES key that
 * decryptStream and encryptStream use with a fixed cipher mode. md5Hex and crc32 stand alone.
 * Checked exceptions are logged and turned into null or empty-string results rather than thrown.
 */
package app.auth5;

import android.util.Base64;

import com.quanorix.logger.loggerv2.Logger;
import stats.ExecutionStats;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.CRC32;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public abstract class CryptoUtils {

    /** Wraps the stream in an AES cipher keyed with the first 16 bytes of the SHA-1 of the key string. */
    public static InputStream createCipherStream(String hashKey, InputStream inputStream,
      int mode) {

        // For a non-null key this is a 20-byte SHA-1 digest; a null key gives null, and the
        // arraycopy below then throws NullPointerException, which none of the catch blocks
        // handles.
        byte[] key = sha1Bytes(hashKey);
        byte[] aesKey = new byte[16];
        // Only the first 16 of the 20 digest bytes are kept, which gives an AES-128 key; the
        // length guard would leave trailing zero bytes if the digest were shorter.
        System.arraycopy(key, 0, aesKey, 0, key.length <= aesKey.length ? key.length : aesKey.length);
        SecretKeySpec spec = new SecretKeySpec(aesKey, "AES");
        try {
            // The transformation names no mode or padding, so the provider's defaults apply, and
            // the encrypting and decrypting sides must both go through this method to match.
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(mode, spec);
            // Data is transformed as the returned stream is read; closing it also closes
            // inputStream, so the caller owns only the wrapper.
            return new CipherInputStream(inputStream, cipher);
        } catch (InvalidKeyException e) {
            Logger.asError().set(CryptoUtils.class)
                    .set(e)
                    .log("bf575e89283e049fa64d59412dee35839e38325239e122eb093341784fce3aff");
        } catch (NoSuchAlgorithmException e) {
            Logger.asError().set(CryptoUtils.class)
                    .set(e)
                    .log("bc94cb9dbc008a2596b611ab03297b8850087cb335d7fdc01e014fea2bfc3500");
        } catch (NoSuchPaddingException e) {
            Logger.asError().set(CryptoUtils.class)
                    .set(e)
                    .log("9506332213571e77ae9d0957186fff4379911f62b83fa27574916d760205305a");
        }
        // Reached only after one of the logged failures, so callers must be ready for null.
        return null;
    }


    public static InputStream decryptStream(String cryptKey, InputStream inputStream) {
        return createCipherStream(cryptKey, inputStream, Cipher.DECRYPT_MODE);
    }


    public static InputStream encryptStream(String cryptKey, InputStream inputStream) {
        return createCipherStream(cryptKey, inputStream, Cipher.ENCRYPT_MODE);
    }

    /**
     * The checksum is an unsigned 32-bit value held in a long, from 0 to 4294967295.
     */
    public static long crc32(byte[] bytes) {
        CRC32 checksum = new CRC32();
        checksum.update(bytes);
        return checksum.getValue();
    }

    public static String md5Hex(String value) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] bytes = messageDigest.digest(value.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder(2 * bytes.length);
            for (byte b : bytes) {
                // Masking maps each signed byte into 0 to 255, so each byte gives exactly two
                // lowercase hex digits and the whole digest gives 32 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            Logger.asError().set(CryptoUtils.class)
                    .set(e)
                    .log("88175e9b65401aed69a9f9682561f44feaf5a00dbe9d6e2609887e7baf43f031");
        } catch (UnsupportedEncodingException e) {
            Logger.asError().set(CryptoUtils.class)
                    .set(e)
                    .log("c4c3b5d4e73b517ee1b3299e04f27618d6dbf0c0493873bd21b3d7022efe6c28");
        }
        // On failure the result is the empty string, not null.
        return "";
    }

    public static String sha1Base64(String hashKey) {
        // The begin and end calls bracket the hashing under one label, so they must stay paired
        // around it.
        ExecutionStats.begin(ExecutionStats.TraceCategory.CORE, "getSha1EncodedHash()");
        // A null key passes through as null; otherwise the 20-byte digest becomes 28 Base64
        // characters, and NO_WRAP keeps them on one line.
        String hash = hashKey != null? Base64.encodeToString(sha1Bytes(hashKey), Base64.NO_WRAP): hashKey;
        ExecutionStats.end(ExecutionStats.TraceCategory.CORE, "getSha1EncodedHash()");
        return hash;
    }

    public static byte[] sha1Bytes(String hashKey) {
        byte[] dataBytes = null;
        if (hashKey != null) try {

            MessageDigest msgDigest = MessageDigest.getInstance("SHA1");
            // getBytes() uses the platform default charset, so a key with non-ASCII characters is
            // hashed in that encoding.
            msgDigest.update(hashKey.getBytes());
            dataBytes = msgDigest.digest();

        } catch(NoSuchAlgorithmException e) {
            Logger.asError().set(CryptoUtils.class)
                    .set(e)
                    .log("5f4fadaf8c09532ed5852cdc64d6fb0cd0660f2e85eed12ab4f265a5cdbe82cd");
        }
        // Null for a null key or when the SHA1 algorithm is unavailable.
        return dataBytes;
    }
}
