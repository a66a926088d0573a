package com.quanorix.commontools.common;

import android.util.Base64;

import com.quanorix.framework.common.PerformanceMonitor;
import com.quanorix.logger.Logger;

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

/**
 * Class encapsulates several tools that can be used to crypt data.
 */
public class CryptoTools {
    /**
     * Crypt or decrypt data from given stream using defined password and AES algorithm.
     * <p/>
     * The result stream is generated incrementally - on-the-fly as needed. So, memory usage for returned stream is
     * minimal and this method can be used for encryption/decryption of big data if their length is not known or is
     * extremely big.
     *
     * @param password password used for generating key used with AES algorithm
     * @param source   stream that will be read and crypted/decrypted
     * @param cryptos  specifies whether we want to crypt or decrypt stream. Use Cipher.ENCRYPT_MODE or
     *                 Cipher.DECRYPT_MODE.
     * @return resulting stream or <code>null</code>
     */
    public static InputStream cryptAesStream(String password, InputStream source, int cryptos) {
        Logger.verbose(CryptoTools.class, "cryptAesStream()");

        InputStream result = null;

        SecretKeySpec liftedKey = null;
        byte[] hash = null;
        byte[] key = new byte[16];
        Cipher cipher = null;

        hash = getSha1Hash(password);
        int firstBytes = hash.length <= key.length ? hash.length : key.length;
        System.arraycopy(hash, 0, key, 0, firstBytes);

        liftedKey = new SecretKeySpec(key, "AES");
        try {
            cipher = Cipher.getInstance("AES");
            cipher.init(cryptos, liftedKey);
            result = new CipherInputStream(source, cipher);
        } catch (InvalidKeyException e) {
            Logger.error(CryptoTools.class, "cryptAesStream() - Invalid key!", e);
        } catch (NoSuchAlgorithmException e) {
            Logger.error(CryptoTools.class, "cryptAesStream() - Algorithm not implemented!");
        } catch (NoSuchPaddingException e) {
            Logger.error(CryptoTools.class, "cryptAesStream() - exception occured:", e);
        }

        return result;
    }

    /**
     * Decrypt given <code>aesstream</code> with <code>password</code> as a key
     *
     * @param password  - key used to decrypt the given stream
     * @param aesStream - encrypted stream
     * @return - decrypted stream
     */
    public static InputStream decryptAesStream(String password, InputStream aesStream) {
        return cryptAesStream(password, aesStream, Cipher.DECRYPT_MODE);
    }

    /**
     * Encrypt given <code>stream</code> with <code>password</code> as a key
     *
     * @param password - key used to encrypt the given stream
     * @param stream   - stream with data to encrypt
     * @return - encrypted stream
     */
    public static InputStream encryptAesStream(String password, InputStream stream) {
        return cryptAesStream(password, stream, Cipher.ENCRYPT_MODE);
    }

    public static String getSha1EncodedHash(String sourceString) {
        final String method = "getSha1EncodedHash()";
        PerformanceMonitor.start(PerformanceMonitor.Type.CORE, method);

        String resultEncodedSha1 = sourceString;

        if (sourceString != null) {
            byte[] sourceHash = getSha1Hash(sourceString);
            resultEncodedSha1 = Base64.encodeToString(sourceHash, Base64.NO_WRAP);
        }

        PerformanceMonitor.finish(PerformanceMonitor.Type.CORE, method);
        return resultEncodedSha1;
    }

    public static byte[] getSha1Hash(String sourceString) {
        MessageDigest digest = null;
        byte[] hash = null;
        if (sourceString != null) {
            try {
                digest = MessageDigest.getInstance("SHA1");

                digest.update(sourceString.getBytes());

                hash = digest.digest();

            } catch (NoSuchAlgorithmException e) {
                Logger.error(CryptoTools.class, "getSha1Hash ex:", e);
            }
        }
        return hash;
    }

    public static String getMD5Hash(String s) {
        MessageDigest m;
        String hs = "";

        try {
            m = MessageDigest.getInstance("MD5");
            byte[] dd = s.getBytes("UTF-8");
            byte[] digest = m.digest(dd);

            StringBuilder hexString = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                String hexByte = String.format("%02x", (0xff & b));
                hexString.append(hexByte);
            }

            hs = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            Logger.error(CryptoTools.class, e);
        } catch (UnsupportedEncodingException e) {
            Logger.error(CryptoTools.class, e);
        }

        return hs;
    }

    public static long getCrc32Hash(byte[] buffer) {
        CRC32 crc32 = new CRC32();
        crc32.update(buffer);
        return crc32.getValue();
    }
}
