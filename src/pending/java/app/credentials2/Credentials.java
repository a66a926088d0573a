/*
 * Immutable value object pairing a username with a password. Equality, hashing and the text form
 * are all handed off to the UserName and PasswordUtils helpers, and the text form includes the
 * password as describePassword renders it.
 */
package app.credentials2;

public final class Credentials {
    public final String username;
    public final String password;

    public Credentials(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getUsername() {
        return this.username;
    }

    public String toString() {
        return "AccountCredentials(username=" + UserName.describeUsername(this.username) + ", password=" + PasswordUtils.describePassword(this.password) + ")";
    }

    /**
     * Computes 31 times the username hash plus the password hash; for example, hashes 2 and 5 give
     * 67. A null password throws here.
     */
    public int hashCode() {
        return UserName.usernameHash(this.username) * 31 + PasswordUtils.passwordHash(this.password);
    }

    /**
     * Usernames are compared first and a mismatch returns false at once; the password comparison
     * accepts nulls.
     */
    public boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof Credentials)) return false;

        Credentials credentials = (Credentials) other;
        if (!UserName.usernamesEqual(this.username, credentials.username)) {
            return false;
        }

        return PasswordUtils.passwordsEqual(this.password, credentials.password);
    }
}
