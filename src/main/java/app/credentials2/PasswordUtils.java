/*
 * Static helpers that give a password string value behavior: a pass-through, null-aware equality
 * via the Kotlin intrinsic, a hash, and a text form that includes the value.
 */
package app.credentials2;

import kotlin.jvm.internal.Intrinsics;

public abstract class PasswordUtils {
    public static String requirePassword(String password) {
        return password;
    }

    public static final boolean passwordsEqual(String pw1, String pw2) {
        return Intrinsics.areEqual(pw1, pw2);
    }

    /**
     * Throws NullPointerException on a null password, while passwordsEqual accepts nulls.
     */
    public static int passwordHash(String passwordString) {
        return passwordString.hashCode();
    }

    public static String describePassword(String passwordString) {
        return "Password(value=" + passwordString + ")";
    }
}
