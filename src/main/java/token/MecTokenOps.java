package token;

import kotlin.jvm.internal.Intrinsics;

public abstract class MecTokenOps { // NOLINT

  /** Returns the given raw value as a MecToken value. */
  public static String requireValue(String value) { // NOLINT
    // No validation: null or empty strings pass through unchanged.
    return value;
  }

  /** Checks if two MecToken values are equal. */
  public static final boolean valueEquals(String _this, String other) { // NOLINT
    return Intrinsics.areEqual(_this, other);
  }

  /** Computes hash code for given MecToken value. */
  public static int valueHash(String _this) { // NOLINT
    // A null value throws NullPointerException here.
    return _this.hashCode();
  }

  /** Returns string representation of given MecToken value. */
  public static String valueToString(String _this) { // NOLINT
    return "MecToken(value=" + _this + ")";
  }
}
