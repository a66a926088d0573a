/*
 * Pairs a password policy with an enabled state; the getters return the public fields unchanged.
 */
package app.policy;

/**
 * Toggle state of a policy ({@link PasswordPolicy}).
 */
public class PolicyToggle {
  public boolean        enabled;
  public PasswordPolicy policy;

  public PolicyToggle(PasswordPolicy policy, boolean enabled) {
    this.policy = policy;
    this.enabled = enabled;
  }

  public PasswordPolicy getPolicy() {
    return policy;
  }

  public boolean isEnabled() {
    return enabled;
  }
}
