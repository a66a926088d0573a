package app.device2;

import com.quanorix.utilities.StringUtils;

/** Account details. */
public class AccountRecord {
    public enum AccountStatus {
        ACTIVE,
        UNCONFIRMED,
        OTHER
    }

    /**
     * Empty status and name give status OTHER and displayName "". account stays null and email
     * stays "".
     */
    public static final AccountRecord EMPTY = new AccountRecord("", "");

    public UserAccount account;
    public AccountStatus status = AccountStatus.OTHER;
    public String displayName = "";
    public String email = "";

    /**
     * Constructs from a status name and a display name.
     *
     * @param status A status name; anything unrecognised leaves {@link AccountStatus#OTHER}.
     * @param displayName A {@code displayName}.
     */
    public AccountRecord(String status, String displayName) {
        if (!StringUtils.isNullOrEmpty(status)) {
            // The match is exact and case-sensitive. For example, "active" or " ACTIVE" leaves
            // status OTHER.
            if (status.equals("ACTIVE")) {
                this.status = AccountStatus.ACTIVE;
            } else if (status.equals("UNCONFIRMED")) {
                this.status = AccountStatus.UNCONFIRMED;
            }
        }

        // A blank name keeps the default "", so displayName is never null.
        if (!StringUtils.isNullOrEmpty(displayName)) {
            this.displayName = displayName;
        }
    }

    public UserAccount getAccount() {
        return account;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }
}
