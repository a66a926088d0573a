/*
 * Names an attribute by a string and a Type. Two keys are equal only when both parts are equal,
 * and hashCode, the type hash plus 31 times the name hash, agrees with that.
 */
package attributes;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import logging.Logger;

import typeinfo.Type;

public final class AttributeKey {
   public final String name;
   public final Type type;

   public AttributeKey(String name, Type type) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(type, "type");
      this.name = name;
      this.type = type;
      // A blank name, such as three spaces, is logged and then rejected by throw null, which
      // raises a NullPointerException.
      if (StringsKt.isBlank((CharSequence)name)) {
         Logger.log("Name can't be blank");
         throw null;
      }
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AttributeKey)) {
         return false;
      } else {
         AttributeKey that = (AttributeKey)other;
         if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.type, that.type);
         }
      }
   }

   public int hashCode() {
      int nameHash = this.name.hashCode();
      return this.type.hashCode() + nameHash * 31;
   }

   /**
    * Only the name is printed, so keys that differ only in type look the same.
    */
   public String toString() {
      return "AttributeKey: " + this.name;
   }
}
