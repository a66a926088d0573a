package account;

import naming.NameFormatter;

/**
 * Single shared instance; the class has no other state.
 */
public final class AccountType {
  public static final AccountType INSTANCE = new AccountType();

  /**
   * Formatted once when the class loads, so every call returns this same string.
   */
  public static final String ACCOUNT_NAME = NameFormatter.Companion.format("Account");

  /**
   * Get account name.
   *
   * @return Name of account.
   */
  public String getAccountName() {
    return ACCOUNT_NAME;
  }
}
