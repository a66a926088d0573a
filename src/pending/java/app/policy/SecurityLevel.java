package app.policy;

import java.util.Arrays;
import java.util.List;

/**
 * Defines the relation between a security level and its related policies.
 */
public class SecurityLevel {
  public int                  level;
  public List<PasswordPolicy> rules;

  public SecurityLevel(final int level, final PasswordPolicy... rules) {
    this.level = level;
    // The list is fixed-size and backed by the varargs array: set works, but add or remove throws
    // UnsupportedOperationException.
    this.rules = Arrays.asList(rules);
  }

  public int getLevel() {
    return level;
  }

  public List<PasswordPolicy> getRules() {
    return rules;
  }
}
