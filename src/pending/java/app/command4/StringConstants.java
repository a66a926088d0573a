/*
 * Holds one tag string, resolved once at class initialization through
 * ResolveRequest.StringResolver and returned by getTag.
 */
package app.command4;

import task.ResolveRequest;

public final class StringConstants {
   public static final StringConstants INSTANCE = new StringConstants();
   public static final String tag;

   static {
      tag = ResolveRequest.StringResolver.resolve("Protect");
   }

   public final String getTag() {
      return tag;
   }
}
