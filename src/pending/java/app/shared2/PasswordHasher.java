/*
 * Hashes and verifies credentials. PBKDF2 hashes are stored as "pbkdf2#iterations#salt#key", with
 * salt and key in Base64; formatHash writes this form and verifyPassword parses it back.
 * hashWithAlgorithm chooses among plain, SHA1, CRC32 and PBKDF2, and hashCredential decides
 * whether an entry still needs hashing.
 */
package app.shared2;

import app.auth5.CryptoUtils;
import app.data.FileHashEntry;
import app.data.HashAlgorithm;
import com.quanorix.utilities.StringUtils;

import android.util.Base64;

import com.quanorix.logger.Logger;

import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/*
 * Hashing and verification of credentials
 */
public abstract class PasswordHasher {

  /*
   * Does a given password match with given hash?
   */
  public static boolean verifyPassword(final String password, final String hashedPassword) {
    // Any string without exactly four '#'-separated parts beginning with "pbkdf2" gives a null
    // key, so verification returns false.
    final String[] parts  = hashedPassword.split("#");
    final Key key;

    if ((parts.length != 4) || !parts[0].equals("pbkdf2")) {
      key = null;
    } else {
      // A non-numeric iteration count throws NumberFormatException, which is not caught and
      // reaches the caller.
      final int    iterations = Integer.parseInt(parts[1]);
      final byte[] salt       = Base64.decode(parts[2], 0);
      // The key is derived again with the stored salt and iteration count, so the same password
      // yields the same key bytes as when it was hashed.
      key = deriveKey(password.toCharArray(), salt, iterations);
    }

    if (key != null) {
      // comparison is not constant time, so vulnerable to timing attacks
      final String keyString = Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP);
      // Encoding uses NO_WRAP, as formatHash does, so the strings match exactly when the keys
      // match.
      return keyString.equals(parts[3]);
    } else {
      return false;
    }
  }

  /*
   * Hash a password with a given salt and number of iterations
   */
  public static String hashPassword(final String password, final byte[] salt, final int iterations) {
    final SecretKey key = deriveKey(password.toCharArray(), salt, iterations);

    if (key != null) {
      return formatHash(salt, iterations, key);
    } else {
      // An empty string signals that key derivation failed.
      return "";
    }
  }

  /*
   * Hash the given credential using the given hash type
   */
  public static String hashCredential(final FileHashEntry credential, final HashAlgorithm algo) {
    final String result;

    // A NO_HASH entry holds plain text in its path and is hashed now. An entry already hashed with
    // the requested algorithm passes through unchanged, and any other mismatch yields an empty
    // string.
    if (credential.getHashType() == HashAlgorithm.NO_HASH) {
      result = hashWithAlgorithm(credential.getPath(), algo);
    } else {
      if (credential.getHashType() == algo) {
        result = credential.getPath();
      } else {
        Logger.verbose(PasswordHasher.class, "17e2bc92b8d097feb35033a1f898cc78a34bfd7e858a0573ef19e4a35cd81c1c");
        result = "";
      }
    }

    return result;
  }

  /*
   * Hash a string with a given algorithm
   */
  public static String hashWithAlgorithm(final String str, final HashAlgorithm algo) {
    // Surrounding whitespace is trimmed first, so " abc " and "abc" hash the same.
    final String credential = str.trim();

    switch (algo) {
      case NO_HASH: {
        return credential;
      }

      case SHA1: {
        return CryptoUtils.sha1Base64(credential);
      }

      case CRC32: {
        // The CRC32 is computed over the UCS-2 bytes, xored with a fixed constant and returned as
        // a decimal string.
        return Long.toString(CryptoUtils.crc32(StringUtils.getStringUcs2Bytes(credential)) ^ 0x68dbaf89L);
      }

      case PBKDF2: {
        // Each call uses a fresh 32-byte random salt with 10000 iterations, so the output differs
        // every time. Check such a result with verifyPassword, not with string equality.
        return hashPassword(credential, randomSalt(32), 10000);
      }

      default: {
        return credential;
      }
    }
  }

  public static String formatHash(final byte[] salt, final int iterations, final SecretKey key) {
    final String enc = "pbkdf2";
    return String.format("%s#%s#%s#%s", enc, iterations, Base64.encodeToString(salt, Base64.NO_WRAP), Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP));
  }

  public static SecretKey deriveKey(final char[] password, final byte[] salt, final int iterations) {
    SecretKey key = null;

    try {
      final SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
      // A key length of 256 bits gives 32 encoded key bytes.
      final PBEKeySpec keySpec = new PBEKeySpec(password, salt, iterations, 256);
      key = factory.generateSecret(keySpec);
    } catch (NoSuchAlgorithmException | InvalidKeySpecException ex) {
      // On failure the error is logged and null is returned, which each caller here checks.
      Logger.verbose(PasswordHasher.class, "generatePBKDF2Key: " + ex);
    }

    return key;
  }

  public static byte[] randomSalt(final int length) {
    final byte[] result = new byte[length];

    final SecureRandom random = new SecureRandom();
    random.nextBytes(result);
    return result;
  }

}
