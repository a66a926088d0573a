/*
 * Holds the attributes used while resolving a Java type: usage, flexibility, rawness, whether it
 * is for an annotation parameter, type parameters already visited, and an optional default type.
 * All fields are final. The with* methods and refine each call copyWithDefaults$default with a
 * mask that keeps every property except the one being changed, and that method then builds a new
 * object through copyWith. Equality and hashing leave visitedTypeParameters out.
 */
package javatypes;

import java.util.Set;

import collections.FlowUtils;
import collections.SetUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import resolve.ResolverContext;

import app.type.KotlinTypeBase;
import types.TypeAttributesBase;
import types.TypeUsage;

public final class JavaTypeAttributes extends TypeAttributesBase {
   public final TypeUsage typeUsage;
   public final Flexibility flexibility;
   public final boolean isRaw;
   public final boolean isForAnnotationParameter;
   public final Set visitedTypeParameters;
   public final KotlinTypeBase defaultType;

   public JavaTypeAttributes(TypeUsage typeUsage, Flexibility flexibility, boolean isRaw, boolean isForAnnotationParameter, Set visitedTypeParameters, KotlinTypeBase defaultType) {
      super(typeUsage, visitedTypeParameters, defaultType);
      this.typeUsage = typeUsage;
      this.flexibility = flexibility;
      this.isRaw = isRaw;
      this.isForAnnotationParameter = isForAnnotationParameter;
      this.visitedTypeParameters = visitedTypeParameters;
      this.defaultType = defaultType;
   }

   // Each set bit in mask replaces the matching argument with its default value.
   public JavaTypeAttributes(TypeUsage typeUsage, Flexibility flexibility, boolean isRaw, boolean isForAnnotationParameter, Set visitedTypeParameters, KotlinTypeBase defaultType, int mask, DefaultConstructorMarker marker) {
      // Bit 1 has no effect here, because typeUsage is always passed through. For example, mask 34
      // (bits 2 and 32) gives INFLEXIBLE flexibility and a null default type while keeping the
      // other arguments.
      this(typeUsage,
              (mask & 2) != 0 ? Flexibility.INFLEXIBLE : flexibility,
              (mask & 4) != 0 ? false : isRaw,
              (mask & 8) != 0 ? false : isForAnnotationParameter,
              (mask & 16) != 0 ? null : visitedTypeParameters,
              (mask & 32) != 0 ? null : defaultType);
   }

   @Override
   public KotlinTypeBase getDefaultType() {
      return this.defaultType;
   }

   @Override
   public TypeUsage getTypeUsage() {
      return this.typeUsage;
   }

   @Override
   public Set getVisitedTypeParameters() {
      return this.visitedTypeParameters;
   }

   // Each set bit in mask keeps the current value of the matching property.
   public static JavaTypeAttributes copyWithDefaults$default(JavaTypeAttributes source, TypeUsage typeUsage, Flexibility flexibility, boolean isRaw, boolean isForAnnotationParameter, Set visitedTypeParameters, KotlinTypeBase defaultType, int mask, Object marker) {
      // The bits match the constructor's: 1 usage, 2 flexibility, 4 isRaw, 8
      // isForAnnotationParameter, 16 visitedTypeParameters, 32 default type. Where a bit is clear,
      // the passed argument is used instead, so callers pass placeholder nulls or false for the
      // properties they keep.
      if ((mask & 1) != 0) {
         typeUsage = source.typeUsage;
      }

      if ((mask & 2) != 0) {
         flexibility = source.flexibility;
      }

      if ((mask & 4) != 0) {
         isRaw = source.isRaw;
      }

      if ((mask & 8) != 0) {
         isForAnnotationParameter = source.isForAnnotationParameter;
      }

      if ((mask & 16) != 0) {
         visitedTypeParameters = source.getVisitedTypeParameters();
      }

      if ((mask & 32) != 0) {
         defaultType = source.getDefaultType();
      }

      return source.copyWith(typeUsage, flexibility, isRaw, isForAnnotationParameter, visitedTypeParameters, defaultType);
   }

   public final JavaTypeAttributes copyWith(TypeUsage typeUsage, Flexibility flexibility, boolean isRaw, boolean isForAnnotationParameter, Set visitedTypeParameters, KotlinTypeBase defaultType) {
      return new JavaTypeAttributes(typeUsage, flexibility, isRaw, isForAnnotationParameter, visitedTypeParameters, defaultType);
   }

   @Override
   public boolean equals(Object other) {
      // Compares the default type, the usage, the flexibility and both flags, but not
      // visitedTypeParameters. Two attributes that differ only in their visited parameters are
      // therefore equal, and hashCode below also leaves that set out.
      if (!(other instanceof JavaTypeAttributes)) {
         return false;
      } else {
         JavaTypeAttributes otherAttributes = (JavaTypeAttributes)other;
         return Intrinsics.areEqual(otherAttributes.getDefaultType(), this.getDefaultType()) && otherAttributes.getTypeUsage() == this.getTypeUsage() && otherAttributes.flexibility == this.flexibility && otherAttributes.isRaw == this.isRaw && otherAttributes.isForAnnotationParameter == this.isForAnnotationParameter;
      }
   }

   public final Flexibility getFlexibility() {
      return this.flexibility;
   }

   public final boolean isForAnnotationParameter() {
      return this.isForAnnotationParameter;
   }

   @Override
   public int hashCode() {
      KotlinTypeBase type = this.getDefaultType();
      int typeHash = type != null ? type.hashCode() : 0;
      // Each step multiplies the running value by 32 and adds the next hash. With a null default
      // type, the result starts as the usage hash alone, and a true flag adds 1 at its step.
      int result = typeHash + typeHash * 31 + this.getTypeUsage().hashCode();
      result += result * 31 + this.flexibility.hashCode();
      result += result * 31 + (this.isRaw ? 1 : 0);
      result += result * 31 + (this.isForAnnotationParameter ? 1 : 0);
      return result;
   }

   public final boolean isRaw() {
      return this.isRaw;
   }

   public final JavaTypeAttributes withRaw(boolean isRaw) {
      // Mask 59 keeps every property except isRaw (bit 4), which takes the argument.
      return copyWithDefaults$default(this, null, null, isRaw, false, null, null, 59, null);
   }

   public JavaTypeAttributes withDefaultType(KotlinTypeBase defaultType) {
      // Mask 31 keeps every property except the default type (bit 32), which takes the argument.
      return copyWithDefaults$default(this, null, null, false, false, null, defaultType, 31, null);
   }

   public final JavaTypeAttributes withFlexibility(Flexibility flexibility) {
      // Mask 61 leaves only bit 2 clear, so only flexibility is replaced.
      return copyWithDefaults$default(this, null, flexibility, false, false, null, null, 61, null);
   }

   @Override
   public JavaTypeAttributes refine(ResolverContext kotlinTypeRefiner) {
      // Mask 47 replaces only visitedTypeParameters (bit 16). The given context is added to the
      // existing set, or becomes a one-element set when there is none.
      return copyWithDefaults$default(this, null, null, false, false, this.getVisitedTypeParameters() != null ? SetUtils.plus(this.getVisitedTypeParameters(), kotlinTypeRefiner) : FlowUtils.setOf(kotlinTypeRefiner), null, 47, null);
   }

   @Override
   public String toString() {
      return "JavaTypeAttributes(howThisTypeIsUsed=" + this.typeUsage + ", flexibility=" + this.flexibility + ", isRaw=" + this.isRaw + ", isForAnnotationParameter=" + this.isForAnnotationParameter + ", visitedTypeParameters=" + this.visitedTypeParameters + ", defaultType=" + this.defaultType + ')';
   }
}
