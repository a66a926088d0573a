/*
 * Answers whether the device reports the telephony hardware feature by asking the injected
 * PackageManager on every call.
 */
package app.request2;

import android.content.pm.PackageManager;

public final class TelephonyChecker {
    public final PackageManager packageManager;

    public TelephonyChecker(PackageManager packageManager) {
        // getClass() throws NullPointerException at construction if no PackageManager is given,
        // instead of failing on first use.
        packageManager.getClass();
        this.packageManager = packageManager;
    }

    public final boolean hasTelephony() {
        return packageManager.hasSystemFeature("android.hardware.telephony");
    }
}
