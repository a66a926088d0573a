/*
 * Resolves a device identifier: the stored text from the association settings is used first, and
 * when that is null or empty, the serial number of the calling process's user profile is used
 * instead.
 */
package app.device3;

import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;

import app.association.AssociationViewModel;

import com.quanorix.framework.android.IAndroidApi;

import com.quanorix.utilities.StringUtils;

import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;

public class DeviceIdProvider implements IAndroidApi {

    public final UserManager userManager;
    public final AssociationViewModel settings;

    public DeviceIdProvider(UserManager userManager, AssociationViewModel settings) {
        this.userManager = userManager;
        this.settings = settings;
    }

    /**
     * Returns whatever status text the settings object holds; getDeviceId treats null or empty as
     * no stored id.
     */
    public String getStoredId() {
        return settings.getStatusText();
    }

    public String getDeviceId() {
        String deviceId = getStoredId();
        if (StringUtils.isNullOrEmpty(deviceId)) {
            // Fall back to the serial number of the current user profile
            UserHandle userHandle = Process.myUserHandle();
            // The long serial becomes its decimal text; the platform returns -1 for an unknown
            // handle, which yields "-1".
            deviceId = Long.toString(userManager.getSerialNumberForUser(userHandle));
            if (StringUtils.isNullOrEmpty(deviceId)) {
                Logger.asType(Type.VERBOSE).set(this.getClass()).log("b5b718e7e448b391481c583eeaa40c01c35b04fb7f3528736e115a615aa0f57a");
            }
        }
        return deviceId;
    }
}
