/*
 * Static call helpers: one deletes the device call log through the application context's content
 * resolver, and two read the phone state string from a broadcast extras Bundle.
 */
package device2;

import com.quanorix.framework.components.ApplicationComponents;

import android.os.Bundle;
import android.provider.CallLog;
import android.telephony.TelephonyManager;


public abstract class CallStateUtils {
    public static void clearCallLog() {
        // Null selection and null arguments match every row, so the whole call log is removed.
        ApplicationComponents.getApplicationContext().getContentResolver().delete(CallLog.Calls.CONTENT_URI, null, null);
    }

    /**
     * True only when the bundle is non-null and its EXTRA_STATE equals EXTRA_STATE_IDLE; a null
     * bundle or a missing state gives false.
     */
    public static boolean isCallIdle(Bundle bundle) {
        String string;
        return (bundle == null || (string = bundle.getString(TelephonyManager.EXTRA_STATE)) == null || !string.equals(TelephonyManager.EXTRA_STATE_IDLE)) ? false : true;
    }

    /**
     * Same checks as isCallIdle, matched against EXTRA_STATE_RINGING, so a bundle whose state is
     * off-hook gives false.
     */
    public static boolean isCallRinging(Bundle bundle) {
        String string;
        return (bundle == null || (string = bundle.getString(TelephonyManager.EXTRA_STATE)) == null || !string.equals(TelephonyManager.EXTRA_STATE_RINGING)) ? false : true;
    }
}
