package app.credentials2;

import zq0.t_2;

public abstract class PasswordUtils {
    public static String requirePassword(String password) {
        return password;
    }

    public static final boolean passwordsEqual(String pw1, String pw2) {
        return t_2.a(pw1, pw2);
    }

    public static int passwordHash(String passwordString) {
        return passwordString.hashCode();
    }

    public static String describePassword(String passwordString) {
        return "Password(value=" + passwordString + ")";
    }
}
