package com.quanorix.utm;

import com.quanorix.framework.commands.EventCodeFactory;
import com.quanorix.framework.commands.EventCodeItem;

public class GoogleInstallUtmEventCode extends EventCodeFactory {

    public interface Key {
        String GOOGLE_INSTALL_UTM = "GOOGLE_INSTALL_UTM";
    }

    /**
     * Posted once the install referrer has been read and stored.
     */
    public static final EventCodeItem<GoogleInstallUtmBundle> GOOGLE_INSTALL_UTM = newEventCode(Key.GOOGLE_INSTALL_UTM, GoogleInstallUtmBundle.class);
}
