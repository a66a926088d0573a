package app.policy;

/**
 * Value of a policy ({@link PasswordPolicy}), which is configured to the provided value.
 */
public class PolicyValue {
  public PasswordPolicy policy;
  /**
   * Stored as given; nothing here checks it against the policy's range.
   */
  public int            value;

  public PolicyValue(PasswordPolicy policy, int value) {
    this.policy = policy;
    this.value = value;
  }

  public PasswordPolicy getPolicy() {
    return policy;
  }

  public int getValue() {
    return value;
  }
}
