/*
 * Reports VPN consent as a PermissionCheck. VpnService.prepare returns null once the user has
 * approved this app, and getStatus maps that to GRANTED, otherwise NOT_GRANTED.
 */
package app.permissions2;

import android.content.Context;
import android.content.Intent;
import android.net.VpnService;

public final class VpnPermissionCheck extends PermissionCheck {
    public final Context context;

    public VpnPermissionCheck(Context context) {
        this.context = context;
    }

    /**
     * A non-null result is the system consent screen to launch.
     */
    public final Intent prepareVpnIntent() {
        return VpnService.prepare(this.context);
    }

    @Override
    public PermissionCheck.Grant getStatus() {
        return prepareVpnIntent() == null ? PermissionCheck.Grant.GRANTED : PermissionCheck.Grant.NOT_GRANTED;
    }

    @Override
    public String getPermission() {
        return "android.permission.BIND_VPN_SERVICE";
    }
}
