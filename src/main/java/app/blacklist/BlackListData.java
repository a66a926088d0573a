/*
 * Pairs a possibly null address string with a required category. Equality, hashing and text go
 * through IpAddressUtils, so two entries match when both address and category match.
 */
package app.blacklist;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BlackListData {
   public final BlackListCategory category;
   public final String ip;

   public BlackListData(String ip, BlackListCategory category) {
      // A null category throws NullPointerException here; a null ip is accepted.
      category.getClass();
      this.ip = ip;
      this.category = category;
   }

   public final BlackListCategory getCategory() {
      return this.category;
   }

   public boolean equals(java.lang.Object other) {
      if (this != other) {
         if (!(other instanceof BlackListData)) {
            return false;
         }

         BlackListData that = (BlackListData)other;
         boolean sameIp;
         // Two null addresses count as equal; a null and a non-null never do.
         if (this.ip == null) {
            sameIp = true;
            if (that.ip != null) {
               sameIp = false;
            }
         } else if (that.ip != null) {
            sameIp = IpAddressUtils.ipEquals(this.ip, that.ip);
         } else {
            sameIp = false;
         }

         if (!sameIp) {
            return false;
         }

         // Categories are compared by reference.
         if (this.category != that.category) {
            return false;
         }
      }

      return true;
   }

   public int hashCode() {
      String address = this.ip;
      int ipHash;
      if (address == null) {
         ipHash = 0;
      } else {
         ipHash = IpAddressUtils.ipHashCode(address);
      }

      // Example: a null ip gives 0 * 31 + category.hashCode(); category cannot be null, so this
      // never throws.
      return ipHash * 31 + this.category.hashCode();
   }

   public String toString() {
      String address = this.ip;
      java.lang.String ipText;
      if (address == null) {
         ipText = "null";
      } else {
         ipText = IpAddressUtils.ipToString(address);
      }

      // Example: ip "x" gives "BlackListData(ip=IpAddress(value=x), category=...)".
      return "BlackListData(ip=" + ipText + ", category=" + this.category + ")";
   }

   public BlackListData(String ip, BlackListCategory category, DefaultConstructorMarker marker) {
      this(ip, category);
   }
}
