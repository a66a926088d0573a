/*
 * Derives a short hex string from two strings and a 4-byte key. The SHA-1 of the concatenated
 * strings is byte-swapped within each 4-byte word, extended with the key in reverse order, hashed
 * and swapped again, and ten bytes of that are hex-encoded. hashWithCounter turns an int into the
 * key, hashWithKey runs the pipeline, and the other methods are its steps.
 */
package app.modules4;

import com.quanorix.utilities.StringUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class HashUtils {
   /**
    * Masks each byte to 0..255 before formatting, so byte -1 becomes "ff" rather than a
    * sign-extended value; output is twice the input length.
    */
   public static String toHex(byte[] bytes) {
      StringBuilder builder = new StringBuilder();
      int length = bytes.length;

      for(int i = 0; i < length; ++i) {
         builder.append(StringUtils.format(false, "%02x", bytes[i] & 255));
      }

      return builder.toString();
   }

   /**
    * The counter is split big-endian, e.g. 1 becomes {0,0,0,1}; since mixDigest appends the key
    * reversed, it is hashed as 01 00 00 00.
    */
   public static String hashWithCounter(String first, String second, int counter) {
      long value = (long)counter;
      return hashWithKey(first, second, new byte[]{(byte)((int)(value >> 24 & 255L)), (byte)((int)(value >> 16 & 255L)), (byte)((int)(value >> 8 & 255L)), (byte)((int)(255L & value))});
   }

   public static String hashWithKey(String first, String second, byte[] key) {
      byte[] digest = sha1Concat(first, second);
      swapBytePairs(digest);
      digest = mixDigest(digest, key, false);
      return toHex(digest);
   }

   /**
    * getBytes() uses the platform default charset, so non-ASCII input hashes according to that
    * charset.
    */
   public static byte[] sha1Concat(String first, String second) {
      return sha1((first + second).getBytes());
   }

   public static byte[] sha1(byte[] input) {
      byte[] digest = null;

      try {
         MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
         messageDigest.update(input);
         digest = messageDigest.digest();
      } catch (NoSuchAlgorithmException e) {
         // SHA-1 unavailable: the caller receives null
      }

      return digest;
   }

   // Reverses the byte order within each 4-byte word
   public static void swapBytePairs(byte[] bytes) {
      for(int i = 0; i < bytes.length; i += 4) {
         byte swapped = bytes[i];
         bytes[i] = bytes[i + 3];
         bytes[i + 3] = swapped;
         swapped = bytes[i + 1];
         bytes[i + 1] = bytes[i + 2];
         bytes[i + 2] = swapped;
      }

   }

   /**
    * Always returns 10 bytes, which toHex turns into 20 characters; with reversed set, the first
    * ten hash bytes come back in reverse order.
    */
   public static byte[] mixDigest(byte[] digest, byte[] key, boolean reversed) {
      byte[] combined = new byte[digest.length + key.length];
      byte[] result = new byte[10];
      System.arraycopy(digest, 0, combined, 0, digest.length);

      // The key is appended in reverse order
      for(int i = 0; i < key.length; ++i) {
         combined[digest.length + i] = key[key.length - 1 - i];
      }

      byte[] hash = sha1(combined);
      swapBytePairs(hash);
      if (reversed) {
         for(int i = 0; i < 10; ++i) {
            result[i] = hash[9 - i];
         }
      } else {
         System.arraycopy(hash, 0, result, 0, 10);
      }

      return result;
   }
}
