/*
 * Holds no state; constructing one reads the current time in milliseconds from the Tools service,
 * and the result is discarded.
 */
package com.quanorix.commoncore.common.entities;

import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;

public class NetworkSnapshot {

    public NetworkSnapshot(String _ssid, String _password) {
        AndroidApiServiceManager.get(Tools.class).getTimeInMiliseconds();
    }
}
