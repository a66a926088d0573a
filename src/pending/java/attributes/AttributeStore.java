/*
 * Declares a store of values keyed by AttributeKey, with lookup, insert, removal, compute and a
 * list of keys. getOrThrow is built on get and raises an IllegalStateException through Checks.fail
 * when get returns null.
 */
package attributes;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public interface AttributeStore {
   boolean contains(AttributeKey key);

   Object compute(AttributeKey key, Function0<? extends Object> block);

   Object get(AttributeKey key);

   default Object getOrThrow(AttributeKey key) {
      Intrinsics.checkNotNullParameter(key, "key");
      Object value = this.get(key);
      if (value != null) {
         return value;
      } else {
         Checks.fail("No instance for key ", key);
         // Unreachable, because Checks.fail always throws.
         return value;
      }
   }

   List keys();

   void put(AttributeKey key, Object value);

   void remove(AttributeKey key);
}
