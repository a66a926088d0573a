/*
 * Builds runtime permission checks for phone calls, fine location, call logs, contacts and phone
 * state, each bound to the context given at construction. Every method creates a new
 * RuntimePermissionCheck on each call from the permission string, the stored context and the same
 * three trailing arguments, so checks are never cached or shared between callers.
 */
package app.permission3;

import android.content.Context;

import com.quanorix.framework.android.IAndroidApi;

import app.permissions2.RuntimePermissionCheck;

public final class PermissionRequirements implements IAndroidApi {
    /**
     * Kept for the object's lifetime and passed unchanged to every check; the factory's qualifier
     * metadata marks it as the application context.
     */
    public final Context context;

    public PermissionRequirements(Context context) {
        this.context = context;
    }

    /**
     * A new permission follows this same shape with a different permission string; the trailing
     * null, 4, null are identical in all eight methods.
     */
    public final RuntimePermissionCheck callPhonePermission() {
        return new RuntimePermissionCheck("android.permission.CALL_PHONE", this.context, null, 4, null);
    }

    public final RuntimePermissionCheck fineLocationPermission() {
        return new RuntimePermissionCheck("android.permission.ACCESS_FINE_LOCATION", this.context, null, 4, null);
    }

    public final RuntimePermissionCheck outgoingCallsPermission() {
        return new RuntimePermissionCheck("android.permission.PROCESS_OUTGOING_CALLS", this.context, null, 4, null);
    }

    public final RuntimePermissionCheck readCallLogPermission() {
        return new RuntimePermissionCheck("android.permission.READ_CALL_LOG", this.context, null, 4, null);
    }

    public final RuntimePermissionCheck readContactsPermission() {
        return new RuntimePermissionCheck("android.permission.READ_CONTACTS", this.context, null, 4, null);
    }

    public final RuntimePermissionCheck readPhoneNumbersPermission() {
        return new RuntimePermissionCheck("android.permission.READ_PHONE_NUMBERS", this.context, null, 4, null);
    }

    public final RuntimePermissionCheck readPhoneStatePermission() {
        return new RuntimePermissionCheck("android.permission.READ_PHONE_STATE", this.context, null, 4, null);
    }

    public final RuntimePermissionCheck writeCallLogPermission() {
        return new RuntimePermissionCheck("android.permission.WRITE_CALL_LOG", this.context, null, 4, null);
    }
}
