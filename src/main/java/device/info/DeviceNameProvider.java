/*
 * Returns the global device_name setting unless it is null or StringUtils.isNullOrEmpty rejects
 * it; otherwise it joins Build.MANUFACTURER and Build.MODEL with a space. The value is returned
 * directly and the continuation is not used.
 */
package device.info;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import kotlin.coroutines.Continuation;

import com.quanorix.utilities.StringUtils;

public final class DeviceNameProvider implements NameProvider {
    public final Context context;

    public DeviceNameProvider(Context context) {
        this.context = context;
    }

    @Override
    public Object fetchName(Continuation continuation) {
        String name = Settings.Global.getString(context.getContentResolver(), "device_name");
        if (name != null && !StringUtils.isNullOrEmpty(name)) {
            return name;
        }

        // Falls back to manufacturer and model with the first letter capitalized
        String fallback = Build.MANUFACTURER + " " + Build.MODEL;
        // Only the first character is uppercased, so manufacturer google and model Pixel give
        // Google Pixel, and the rest stays as it is.
        return fallback.length() > 0 ? Character.toUpperCase(fallback.charAt(0)) + fallback.substring(1) : fallback;
    }
}
