/*
 * Pairs credentials with an owner name and a role. The second constructor wraps its two strings in
 * new Credentials and uses "NONE" as the owner.
 */
package app.device2;

import app.credentials3.Credentials;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

/** User account. */
public class UserAccount {
    public enum AccountRole {
        AUTHORIZE_ONLY,
        ACCOUNT_OWNER,
        ACCOUNT_OWNER_ANTITHEFT,
        SECURITY_ADMIN,
        BUSINESS_ACCOUNT,
    }

    public Credentials credentials;
    public String ownerName;
    public AccountRole role;

    /** Logs, but accepts, blank credential parts. */
    public UserAccount(Credentials credentials, String ownerName, AccountRole role) {
        // credentials is dereferenced before any check, so passing null throws
        // NullPointerException; the two checks only emit fixed verbose log messages.
        if (StringUtils.isNullOrEmpty(credentials.getUsername())) {
            Logger.verbose(this.getClass(), "eb9b428eb3cd630e4758e895476352fb102ec615f875d830d29837aebf652c5c");
        }
        if (StringUtils.isNullOrEmpty(credentials.getPassword())) {
            Logger.verbose(this.getClass(), "edba2dab7878e510b336f060d57da6a4ec11498912663250483569da67eeaf90");
        }

        this.credentials = credentials;
        this.ownerName = ownerName;
        this.role = role;
    }

    public Credentials getCredentials() {
        return credentials;
    }

    public String getOwnerName() {
        return ownerName;
    }

    /**
     * getAccountKey reads the password and getAccountSecret below reads the username; the second
     * constructor passes accountSecret first and accountKey second to Credentials.
     */
    public String getAccountKey() {
        return credentials.getPassword();
    }

    public AccountRole getRole() {
        return role;
    }

    public String getAccountSecret() {
        return credentials.getUsername();
    }

    public UserAccount(String accountSecret, String accountKey, AccountRole role) {
        this(new Credentials(accountSecret, accountKey), "NONE", role);
    }
}
