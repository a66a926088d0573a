/*
 * Builds a KType from a classifier, its type arguments, nullability and member scopes. The
 * WithDefaults variants replace each argument whose bit is set in the mask with an empty list,
 * false or null, then call the plain form; createSimpleType reaches createSimpleTypeImpl this way.
 * That method returns TypeCreatorKt.createClassType when u4_2.b() is true, and otherwise checks
 * the argument count and builds a w_2.
 */
package typeutil;

import kotlin.reflect.KClassifier;
import kotlin.reflect.KType;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kr0.u4_2;

import app.types.w_2;

/**
 * Creates simple types for classifiers.
 */
public abstract class SimpleTypesKt {

  /**
   * Example: expected 2 and actual 1 throws with "Class declares 2 type parameters, but 1 were
   * provided."
   */
  public static final void checkArgumentCount(int expectedCount, int actualCount) {
    if (expectedCount != actualCount)
      throw new IllegalArgumentException("Class declares " + expectedCount + " type parameters, but " + actualCount + " were provided.");
  }

  public static final KType createSimpleType(
    KClassifier constructor, List arguments, boolean nullable, List memberScope
  ) {
    // Mask 8 sets only the declaredMemberScope bit, so that argument becomes null and the rest
    // pass through unchanged.
    return createSimpleTypeImplWithDefaults(constructor, arguments, nullable, memberScope, null, 8, null);
  }

  /**
   * Calls {@link #createSimpleType} with default values for the arguments whose bits are set in the mask.
   */
  public static KType createSimpleTypeWithDefaults(
    KClassifier constructor, List arguments, boolean nullable, List memberScope, int mask, Object marker
  ) {
    // Bits 1, 2 and 4 reset arguments, nullable and memberScope; mask 5 empties both lists but
    // keeps nullable. marker is never read.
    return createSimpleType(
      constructor,
      (mask & 1) != 0 ? CollectionsKt.emptyList() : arguments,
      (mask & 2) != 0 ? false : nullable,
      (mask & 4) != 0 ? CollectionsKt.emptyList() : memberScope
    );
  }

  public static final KType createSimpleTypeImpl(
    KClassifier constructor, List arguments, boolean nullable, List memberScope, kotlin.reflect.KClass declaredMemberScope
  ) {
    if (u4_2.b())
      return TypeCreatorKt.createClassType(constructor, arguments, nullable);

    var declaredOuterClassChain = (constructor instanceof kotlin.reflect.KClass)
      ? yt0.f_2.d((kotlin.reflect.KClass) constructor)
      : null;
    // Classifiers that are not a KClass, or whose chain is null, must be given zero arguments.
    if (declaredOuterClassChain == null) declaredOuterClassChain = CollectionsKt.emptyList();
    checkArgumentCount(declaredOuterClassChain.size(), arguments.size());

    return new w_2(
      constructor,
      arguments,
      nullable,
      memberScope,
      null,
      false,
      false,
      false,
      declaredMemberScope,
      null,
      512,
      null
    );
  }

  /**
   * Calls {@link #createSimpleTypeImpl} with default values for the arguments whose bits are set in the mask.
   */
  public static KType createSimpleTypeImplWithDefaults(
    KClassifier constructor, List arguments, boolean nullable, List memberScope, kotlin.reflect.KClass declaredMemberScope, int mask,
    Object marker
  ) {
    return createSimpleTypeImpl(
      constructor,
      (mask & 1) != 0 ? CollectionsKt.emptyList() : arguments,
      (mask & 2) != 0 ? false : nullable,
      (mask & 4) != 0 ? CollectionsKt.emptyList() : memberScope,
      (mask & 8) != 0 ? null : declaredMemberScope
    );
  }
}
