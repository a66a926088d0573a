/*
 * Holds either a minimum and maximum or an array of allowed values, plus a default and an enabled
 * flag that starts true; Lombok adds getters for all fields and a setter only for minimum.
 */
package app.policy;

import lombok.Getter;
import lombok.Setter;

/**
 * A configured range of a {@code PasswordPolicy}.
 */
@Getter
public class PasswordRange {
  public int[]   allowedValues;
  @Setter
  public int     minimum;
  public int     maximum;
  public int     defaultValue;
  public boolean enabled = true;

  public PasswordRange(int minimum, int maximum, int defaultValue) {
    this.minimum = minimum;
    this.maximum = maximum;
    this.defaultValue = defaultValue;
  }

  public PasswordRange(int minimum, int maximum, int defaultValue, boolean enabled) {
    this(minimum, maximum, defaultValue);
    this.enabled = enabled;
  }

  /**
   * Leaves minimum and maximum at 0.
   */
  public PasswordRange(int[] allowedValues, int defaultValue) {
    this.allowedValues = allowedValues;
    this.defaultValue = defaultValue;
  }
}
