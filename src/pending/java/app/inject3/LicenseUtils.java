/*
 * Turns a string into a numeric product code. It lowercases the input and parses the second entry
 * of the groups list derived from it as a long. When that entry is missing or empty, it logs an
 * error with the whole original input attached under navToken and returns the caller's fallback
 * instead.
 */
package app.inject3;

import app.charsets.l_2;
import app.charsets.o_2;
import kotlin.Unit;
import java.util.List;
import java.util.Locale;
import kotlin.collections.CollectionsKt;
import logging.Logger;
import app.licensing.logging.PayloadBuilder;

public abstract class LicenseUtils {
   public static final long parseProdCode(String $this$parseProdCode, Logger logger, long fallback) {
      Long longOrNull = null;
      o_2 rule = new o_2("licprodcode=(\\d*)");
      String value = $this$parseProdCode.toLowerCase(Locale.ROOT);

      l_2 results = o_2.c(rule, value, 0, 2, null);
      List groups = results != null ? results.d() : null;
      // Index 1 is taken, and getOrNull gives null rather than throwing when the list is shorter.
      String group = groups != null ? (String) CollectionsKt.getOrNull(groups, 1) : null;
      if (group != null && !group.isEmpty()) {
         // An empty entry skips parsing and leads to the fallback. A digit run too long for a long
         // makes parseLong throw, and no fallback is returned in that case.
         longOrNull = Long.parseLong(group);
      }

      if (longOrNull != null) {
         return longOrNull;
      } else {
         logger.errorPayload("4d07cef4e688efeba9ae74cd3cf4290bf88a62f6ebc10cb9fcaade18a18c1e56",
                 payload -> parseProdCode$lambda$2($this$parseProdCode, (PayloadBuilder) payload));
         return fallback;
      }
   }

   /**
    * Fills the error payload with the unmodified input, before lowercasing.
    */
   public static final Unit parseProdCode$lambda$2(String $this_parseProdCode, PayloadBuilder $this$errorPayload) {
      $this$errorPayload.put("navToken", $this_parseProdCode);
      return Unit.INSTANCE;
   }
}
