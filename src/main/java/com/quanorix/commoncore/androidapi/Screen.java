/*
 * Reports whether the device is awake or has a display lit, choosing between PowerManager and
 * DisplayManager queries by SDK level. Both public checks return false when the service is missing
 * or a call throws, and log the error.
 */
package com.quanorix.commoncore.androidapi;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.PowerManager;
import android.view.Display;

import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.framework.components.DestroyableComponent;
import com.quanorix.logger.Logger;

public class Screen extends DestroyableComponent implements IAndroidApi {

    /**
     * Casts the system service without a null check; the callers check the result for null before
     * use.
     */
    public final PowerManager getPowerManager() {
        final Context context = getApplicationContext();
        return ((PowerManager)context.getSystemService(Context.POWER_SERVICE));
    }

    public boolean isInteractive() {
        boolean result = false;

        try
        {
            PowerManager powerManager = getPowerManager();
            if (powerManager != null)
            {
                // PowerManager.isInteractive exists from API 20 (KITKAT_WATCH); older releases
                // only offer isScreenOn.
                result = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH
                        ? powerManager.isInteractive()
                        : powerManager.isScreenOn();
            }
        }
        catch (Throwable e)
        {
            Logger.error(Screen.class,"isInteractive() exception: ", e);
        }

        return result;
    }

    public boolean isScreenOn() {
        boolean result = false;

        try
        {
            // From Lollipop the answer comes from the display states; below it, from PowerManager.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                // this is best known way to check display state
                result = isScreenOnApi21();
            }
            else
            {
                // isScreenOn is deprecated on recent Android versions and according to some newer system architectures this method may not return correct state
                PowerManager powerManager = getPowerManager();
                if (powerManager != null)
                {
                    result = powerManager.isScreenOn();
                }
            }
        }
        catch (Throwable e)
        {
            Logger.error(Screen.class,"isScreenOn() exception: ", e);
        }

        return result;
    }

    @TargetApi(20)
    public final boolean isScreenOnApi21() {
        final Context context = getApplicationContext();
        DisplayManager dm = (DisplayManager)context.getSystemService(Context.DISPLAY_SERVICE);
        boolean result = false;

        if (dm != null) {
            // Returns true as soon as any display reports a state other than STATE_OFF, so
            // STATE_ON, STATE_DOZE or STATE_UNKNOWN all count as on; no DisplayManager or no
            // displays gives false.
            for (Display display : dm.getDisplays()) {
                if (display.getState() != Display.STATE_OFF) {
                    return true;
                }
            }
        }

        return result;
    }
}
