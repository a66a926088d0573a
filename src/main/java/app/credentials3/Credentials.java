/*
 * Holds an immutable username and password pair with value semantics: equals compares both fields,
 * hashCode combines them, and toString prints both. EMPTY is one shared instance made of two empty
 * strings, and Companion carries no members.
 */
package app.credentials3;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Username and password credentials.
 */
public final class Credentials {
    public static final Companion Companion = new Companion(null);

    public static final Credentials EMPTY = new Credentials("", "");

    /**
     * User name.
     */
    public final String username;

    /**
     * User password.
     */
    public final String password;

    /**
     * Constructor.
     *
     * @param username user name
     * @param password user password
     */
    public Credentials(String username, String password) {
        super();
        this.username = username;
        this.password = password;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getUsername() {
        return this.username;
    }

    @Override
    public String toString() {
        return "Credentials(username=" + this.username + ", password=" + this.password + ")";
    }

    @Override
    public int hashCode() {
        // Combines the field hashes as username * 31 + password, so ("a", "b") gives 97 * 31 + 98
        // = 3105, while swapping the two fields gives a different value.
        return this.username.hashCode() * 0x1F + this.password.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof Credentials)) {
            return false;
        }

        // Fields are compared by value, so two separately built instances holding equal strings
        // are equal.
        if(!Intrinsics.areEqual(this.username, ((Credentials)other).username)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.password, ((Credentials)other).password)) {
            return false;
        }
        return true;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}
    }
}
