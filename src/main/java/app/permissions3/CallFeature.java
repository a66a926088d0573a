/*
 * Ties the base permission feature to overlay access, adding no methods of its own for
 * IAndroidApi.
 */
package app.permissions3;

import com.quanorix.framework.android.IAndroidApi;
import app.permission2.OverlayAccess;
import app.permissions2.PermissionRepository;

public class CallFeature extends BaseFeature implements IAndroidApi {
    public CallFeature(OverlayAccess permission, PermissionRepository checker) {
        super(permission, checker);
    }
}
