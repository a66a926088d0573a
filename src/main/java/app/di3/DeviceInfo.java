/*
 * Reads device facts from android.os.Build: manufacturer and model strings, null-checked via
 * getClass(), plus the running SDK level.
 */
package app.di3;

import android.os.Build;

public final class DeviceInfo {

    public final String getManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        manufacturer.getClass();
        return manufacturer;
    }

    public final String getModel() {
        String model = Build.MODEL;
        model.getClass();
        return model;
    }

    public final boolean isDebugBuild() {
        // Hard-coded false, so BuildConfigDebugProvider always supplies false.
        return false;
    }

    public final int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }
}
