package token;

import kotlin.jvm.internal.Intrinsics;

public abstract class ExternalAuthenticationTaskIdOps { // NOLINT

  /** Returns the given raw value as an ExternalAuthenticationTaskId value. */
  public static String requireValue(String value) { // NOLINT
    // No validation: any string, including null or empty, is returned unchanged.
    return value;
  }

  /** Checks if two ExternalAuthenticationTaskId values are equal. */
  public static final boolean valueEquals(String _this, String other) { // NOLINT
    return Intrinsics.areEqual(_this, other);
  }

  /** Computes hash code for given ExternalAuthenticationTaskId value. */
  public static int valueHash(String _this) { // NOLINT
    // A null value throws NullPointerException here, so null must not reach hashing.
    return _this.hashCode();
  }

  /** Returns string representation of given ExternalAuthenticationTaskId value. */
  public static String valueToString(String _this) { // NOLINT
    return "ExternalAuthenticationTaskId(value=" + _this + ")";
  }
}
