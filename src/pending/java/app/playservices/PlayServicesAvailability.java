/*
 * Reports whether ApiAvailability accepts a context: only a check result of 0 counts as available,
 * and any Throwable, errors included, is logged at verbose level and read as unavailable. The
 * no-argument form uses the application context.
 */
package app.playservices;

import com.quanorix.framework.components.ApplicationComponents;

import android.content.Context;

import app.ui5.ApiAvailability;
import com.quanorix.logger.Logger;

public abstract class PlayServicesAvailability {

    public static boolean isAvailable() {
        return isAvailable(ApplicationComponents.getApplicationContext());
    }

    public static boolean isAvailable(Context context) {
        try {
            return ApiAvailability.getInstance().checkAvailability(context) == 0;
        } catch (Throwable e) {
            Logger.verbose(PlayServicesAvailability.class, "d04a199e2056a911d530b6d1cc3bfc8562b1c64f291860221961b62849aae8c3", e);
            return false;
        }
    }
}
