/*
 * Static helpers that treat a plain String as an address: a null check, equality, a hash and a
 * wrapped text form.
 */
package app.blacklist;

import kotlin.jvm.internal.Intrinsics;

public abstract class IpAddressUtils {
   public static final String requireIp(String address) {
      address.getClass();
      return address;
   }

   public static final boolean ipEquals(String first, String second) {
      // Null-tolerant: returns true when both are null.
      return Intrinsics.areEqual(first, second);
   }

   public static final int ipHashCode(String address) {
      // Throws NullPointerException for a null address.
      return address.hashCode();
   }

   public static String ipToString(String address) {
      StringBuilder text = new StringBuilder();
      text.append("IpAddress(value=");
      text.append(address);
      text.append(")");
      return text.toString();
   }
}
