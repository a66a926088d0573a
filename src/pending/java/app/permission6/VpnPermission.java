/*
 * Checks and requests user consent for this app to run a VPN, using VpnService.prepare for both.
 * checkStatus reports Granted when prepare returns null. createIntent returns whatever prepare
 * returns: the consent intent when consent is still needed, and null once it is given, so callers
 * must handle a null intent.
 */
package app.permission6;

import android.content.Context;
import android.content.Intent;
import android.net.VpnService;

import app.permission4.IntentResolver;
import kotlin.coroutines.Continuation;
import permission.Permission.SpecialPermission;
import status.Denied;
import status.GrantedStatus.Granted;

public final class VpnPermission implements IntentResolver {

    public final Context context;

    public VpnPermission(Context context) {
        this.context = context;
    }

    // prepare() returns null once the user has already consented
    @Override
    public Object checkStatus(Continuation continuation) {
        return VpnService.prepare(this.context) == null ? Granted.INSTANCE : Denied.INSTANCE;
    }

    @Override
    public Intent createIntent() {
        Intent prepare = VpnService.prepare(this.context);
        return prepare;
    }

    @Override
    public SpecialPermission getCategory() {
        return SpecialPermission.VirtualPrivateNetwork.INSTANCE;
    }
}
