/*
 * Defines ten password rules, each bound to a setting key for its value, an optional key for an
 * on/off flag, and a range. Values and flags are read from SettingsFacade on every call.
 * getEffectiveMinimum subtracts what the other counting rules occupy from this rule's range
 * maximum, using getLetterMinimum for the letter rules.
 */
package app.policy;

import app.devicemanagement.DeviceManagementSettings;
import lombok.Getter;
import settings.SettingKey;
import settings.SettingsFacade;

public enum PasswordPolicy {

  /**
   * usesCount is false, so getEffectiveMinimum returns the larger of 16 and getMinimum().
   */
  PASSWORD_POLICY_MIN_LENGTH(DeviceManagementSettings.PASSWORD_POLICY_MIN_LENGTH,
      null,
      new PasswordRange(4, 16, 0, false),
      false),
  PASSWORD_POLICY_MIN_LETTERS(DeviceManagementSettings.PASSWORD_POLICY_MIN_LETTERS,
      null,
      new PasswordRange(1, 16, 0, false),
      true),
  PASSWORD_POLICY_MIN_LOWER_CASE_LETTERS(DeviceManagementSettings.PASSWORD_POLICY_MIN_LOWER_CASE_LETTERS,
      null,
      new PasswordRange(1, 16, 0),
      true),
  PASSWORD_POLICY_MIN_UPPER_CASE_LETTERS(DeviceManagementSettings.PASSWORD_POLICY_MIN_UPPER_CASE_LETTERS,
      null,
      new PasswordRange(1, 16, 0),
      true),
  PASSWORD_POLICY_MIN_NUMERIC(DeviceManagementSettings.PASSWORD_POLICY_MIN_NUMERIC,
      null,
      new PasswordRange(1, 16, 0, false),
      true),
  PASSWORD_POLICY_MIN_SYMBOLS(DeviceManagementSettings.PASSWORD_POLICY_MIN_SYMBOLS,
      null,
      new PasswordRange(1, 16, 0, false),
      true),
  /**
   * Allowed-values range, so minimum and maximum stay 0; the rules it lists are declared above and
   * already initialized.
   */
  PASSWORD_POLICY_SECURITY_LEVEL(DeviceManagementSettings.PASSWORD_POLICY_SECURITY_LEVEL,
      null,
      new PasswordRange(new int[] { 65_536, 131_072, 393_216 }, 0),
      new SecurityLevel(393_216, PASSWORD_POLICY_MIN_LETTERS,
          PASSWORD_POLICY_MIN_LOWER_CASE_LETTERS,
          PASSWORD_POLICY_MIN_UPPER_CASE_LETTERS,
          PASSWORD_POLICY_MIN_NUMERIC,
          PASSWORD_POLICY_MIN_SYMBOLS)),
  PASSWORD_POLICY_MAX_FAILED_ATTEMPTS_FOR_WIPE(DeviceManagementSettings.PASSWORD_POLICY_MAX_FAILED_ATTEMPTS_FOR_WIPE,
      DeviceManagementSettings.PASSWORD_POLICY_MAX_FAILED_ATTEMPTS_FOR_WIPE_ACTIVE,
      new PasswordRange(new int[] { 10, 15, 20 }, 0),
      false),
  PASSWORD_POLICY_MAX_PASSWORD_AGE(DeviceManagementSettings.PASSWORD_POLICY_MAX_PASSWORD_AGE,
      DeviceManagementSettings.PASSWORD_POLICY_MAX_PASSWORD_AGE_ACTIVE,
      new PasswordRange(new int[] { 1, 2, 3, 6, 9, 12 }, 0),
      false),
  PASSWORD_POLICY_DEVICE_LOCK_TIMEOUT(DeviceManagementSettings.PASSWORD_POLICY_DEVICE_LOCK_TIMEOUT,
      DeviceManagementSettings.PASSWORD_POLICY_DEVICE_LOCK_TIMEOUT_ACTIVE,
      new PasswordRange(new int[] { 15, 30, 60, 120, 300, 600 }, 0),
      false);

  @Getter
  public final int                   defaultValue;
  @Getter
  public final SettingKey            value;
  @Getter
  public final SettingKey            enabledFlag;
  @Getter
  public final PasswordRange         range;
  /**
   * Only the five letter, numeric and symbol rules set this; getEffectiveMinimum subtracts only
   * for them.
   */
  public final boolean               usesCount;
  /**
   * Null for every constant except PASSWORD_POLICY_SECURITY_LEVEL, which is set through the second
   * constructor.
   */
  @Getter
  public       SecurityLevel         relatedRules;

  PasswordPolicy(
      final SettingKey value,
      final SettingKey enabledFlag,
      final PasswordRange range,
      final boolean usesCount
  ) {
    this.value = value;
    this.enabledFlag = enabledFlag;
    this.range = range;
    this.defaultValue = range.getDefaultValue();
    this.usesCount = usesCount;
  }

  PasswordPolicy(
      final SettingKey value,
      final SettingKey enabledFlag,
      final PasswordRange range,
      final SecurityLevel relatedRules
  ) {
    this(value, enabledFlag, range, false);
    this.relatedRules = relatedRules;
  }

  public static PasswordPolicy[] allPolicies() {
    return new PasswordPolicy[] {
        PASSWORD_POLICY_MIN_LENGTH,
        PASSWORD_POLICY_MIN_LETTERS,
        PASSWORD_POLICY_MIN_LOWER_CASE_LETTERS,
        PASSWORD_POLICY_MIN_UPPER_CASE_LETTERS,
        PASSWORD_POLICY_MIN_NUMERIC,
        PASSWORD_POLICY_MIN_SYMBOLS,
        PASSWORD_POLICY_SECURITY_LEVEL,
        PASSWORD_POLICY_MAX_FAILED_ATTEMPTS_FOR_WIPE,
        PASSWORD_POLICY_MAX_PASSWORD_AGE,
        PASSWORD_POLICY_DEVICE_LOCK_TIMEOUT
    };
  }

  /**
   * Larger of MIN_LETTERS's minimum and the lower plus upper minimums: 2 letters against 1 lower
   * plus 2 upper gives 3. The result does not depend on the receiver constant.
   */
  public final int getLetterMinimum() {
    final int minLetters = PASSWORD_POLICY_MIN_LETTERS.getMinimum();
    final int minCaseLetters = PASSWORD_POLICY_MIN_LOWER_CASE_LETTERS.getMinimum()
        + PASSWORD_POLICY_MIN_UPPER_CASE_LETTERS.getMinimum();

      return minLetters > minCaseLetters ? minLetters : minCaseLetters;
  }

  /**
   * For counting rules, subtracts the other counting rules' values from the range maximum. Example
   * for MIN_NUMERIC with a letter minimum of 3 and 1 symbol: the case rules are skipped,
   * MIN_LETTERS adds 3, symbols add 1, so 16 - 4 = 12, raised to this rule's own minimum if that
   * is larger.
   */
  public int getEffectiveMinimum() {
    int effectiveMin = range.getMaximum();
    if (usesCount) {
      final int letterMinimum = getLetterMinimum();
      int occupied = 0;
      for (final PasswordPolicy rule : values()) {
        // Skips itself, non-counting rules, and letter pairs: case rules ignore MIN_LETTERS,
        // MIN_LETTERS ignores case rules, and other rules ignore case rules because letterMinimum
        // covers them.
        if ((isCaseLetter() && rule.equals(PASSWORD_POLICY_MIN_LETTERS)) ||
            (equals(PASSWORD_POLICY_MIN_LETTERS) && rule.isCaseLetter()) ||
            (!isLetterRelated() && rule.isCaseLetter()) || equals(rule) ||
            !rule.usesCount) {
          continue;
        }
        if (!isLetterRelated() && rule.equals(PASSWORD_POLICY_MIN_LETTERS)) {
          occupied = occupied + letterMinimum;
        } else {
          occupied = occupied + (int) SettingsFacade.get(rule.value);
        }
      }
      effectiveMin = range.getMaximum() - occupied;
      if (effectiveMin < range.getMinimum()) {
        // Once occupied exceeds the room, falls back to the range minimum, or one less when the
        // range is enabled, as it is for the case rules.
        effectiveMin = range.isEnabled() ? range.getMinimum() - 1 : range.getMinimum();
      }
    }

    // Floors at getMinimum(); a non-counting rule with an allowed-values range thus returns
    // getMinimum(), or 0 if that is negative.
    return effectiveMin < getMinimum() ? getMinimum() : effectiveMin;
  }

  public int getMinimum() {
    return isEnabled() ? (Integer) SettingsFacade.get(value) : getDefaultValue();
  }

  public final boolean isLetterRelated() {
    return isCaseLetter() || equals(PASSWORD_POLICY_MIN_LETTERS);
  }

  public boolean isEnabled() {
    // Rules without an enabledFlag key always count as enabled.
    return enabledFlag == null || (Boolean) SettingsFacade.get(enabledFlag);
  }

  public void setValue(final int value) {
    SettingsFacade.set(this.value, value);
  }

  public void setEnabled(final boolean enabled) {
    if (enabledFlag != null) {
      SettingsFacade.set(enabledFlag, enabled);
    }
  }

  public final boolean isCaseLetter() {
    return equals(PASSWORD_POLICY_MIN_LOWER_CASE_LETTERS) || equals(PASSWORD_POLICY_MIN_UPPER_CASE_LETTERS);
  }
}
