/*
 * Implements AttributeStore over a Map that subclasses supply through backingMap(), which every
 * operation calls afresh. Because put rejects null values, a null from get means the key is
 * absent, and getOrThrow relies on that.
 */
package attributes;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class MapAttributeStore implements AttributeStore {
   public abstract Map backingMap();

   public final boolean contains(AttributeKey key) {
      Intrinsics.checkNotNullParameter(key, "key");
      return this.backingMap().containsKey(key);
   }

   public final Object get(AttributeKey key) {
      Intrinsics.checkNotNullParameter(key, "key");
      return this.backingMap().get(key);
   }

   /**
    * Returns a copied list rather than a live view of the key set, so later puts or removes do not
    * change it.
    */
   public final List<AttributeKey> keys() {
      return CollectionsKt.toList(backingMap().keySet());
   }

   @Override
   public final void put(AttributeKey key, Object value) {
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(value, "value");
      backingMap().put(key, value);
   }

   @Override
   public final void remove(AttributeKey key) {
      Intrinsics.checkNotNullParameter(key, "key");
      backingMap().remove(key);
   }

   @Override
   public Object getOrThrow(AttributeKey key) {
      return AttributeStore.super.getOrThrow(key);
   }
}
