/*
 * Lists license states; all() builds a fresh array in declaration order.
 */
package app.config6;

public enum LicenseType2 {
    UNKNOWN,
    FREE,
    PREMIUM,
    UNVERIFIED;

    public static LicenseType2[] all() {
        return new LicenseType2[]{UNKNOWN, FREE, PREMIUM, UNVERIFIED};
    }
}
