/*
 * Answers questions about displays, screen interactivity and the keyguard using three platform
 * services passed in through the constructor. The display and interactivity checks catch any
 * Throwable, log it and return false, so callers treat an error as off. The keyguard check has no
 * catch, so its exceptions reach the caller.
 */
package device2;

import android.app.KeyguardManager;
import android.hardware.display.DisplayManager;
import android.os.PowerManager;
import android.view.Display;

import com.quanorix.framework.android.IAndroidApi;

import com.quanorix.logger.loggerv2.Logger;

public class DeviceStateChecker implements IAndroidApi {
    public final DisplayManager displayManager;
    public final KeyguardManager keyguardManager;
    public final PowerManager powerManager;

    public DeviceStateChecker(DisplayManager displayManager, PowerManager powerManager, KeyguardManager keyguardManager) {
        this.displayManager = displayManager;
        this.powerManager = powerManager;
        this.keyguardManager = keyguardManager;
    }

    /**
     * Returns true at the first display whose state is anything other than off, so a dozing
     * display counts as on; no displays gives false.
     */
    public boolean isAnyDisplayOn() {
        try {
            for (Display display : this.displayManager.getDisplays()) {
                // 1 is Display.STATE_OFF
                if (1 != display.getState()) {
                    return true;
                }
            }
            return false;
        } catch (Throwable th) {
            Logger.asError().set(getClass()).set(th).log("9dc54300ad9f7078fdef918e913d5e7a80a18ebf58e78aa75f1e069b0aff9c75");
            return false;
        }
    }

    public boolean isKeyguardLocked() {
        return this.keyguardManager.isKeyguardLocked();
    }

    /**
     * Interactivity can differ from isAnyDisplayOn: a display in a doze state counts as on there,
     * while the device is not interactive.
     */
    public boolean isScreenOn() {
        try {
            return this.powerManager.isInteractive();
        } catch (Throwable th) {
            Logger.asError().set(getClass()).set(th).log("f626d2ef79b9444333c06d04cbae7ce75b176daba593aff62f9194828efb6aee");
            return false;
        }
    }
}
