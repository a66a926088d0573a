/*
 * Login choices, each constant tagged @Keep; copyValues returns a new array of all five per call.
 */
package app.guard;

import com.quanorix.framework.proguard.Keep;

public enum LoginMethod {
    @Keep
    EMAIL,
    @Keep
    GOOGLE,
    @Keep
    APPLE,
    @Keep
    QR_CODE,
    @Keep
    UNKNOWN;

    public static LoginMethod[] copyValues() {
        return new LoginMethod[]{
            EMAIL,
            GOOGLE,
            APPLE,
            QR_CODE,
            UNKNOWN};
    }
}
