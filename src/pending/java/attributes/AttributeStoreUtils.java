/*
 * Copies every entry of one AttributeStore into another: it walks from.keys() and puts each value,
 * read with getOrThrow, into the target.
 */
package attributes;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public abstract class AttributeStoreUtils {
   public static final void copyAll(AttributeStore to, AttributeStore from) {
      Intrinsics.checkNotNullParameter(to, "to");
      Intrinsics.checkNotNullParameter(from, "from");
      Iterator iterator = from.keys().iterator();
      while(iterator.hasNext()) {
         AttributeKey key = (AttributeKey)iterator.next();
         Intrinsics.checkNotNullExpressionValue(key, "key");
         // If a listed key has lost its value by this point, getOrThrow throws.
         to.put(key, from.getOrThrow(key));
      }
   }
}
