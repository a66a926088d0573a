/*
 * Static shortcuts for the phone, removable-SIM and SIM-support questions. Each call looks up the
 * SubscriberIdentityModule Android API again and returns its answer unchanged.
 */
package com.quanorix.commoncore.common;

import com.quanorix.commoncore.androidapi.SubscriberIdentityModule;
import com.quanorix.framework.components.ApplicationComponents;

@Deprecated
public class AvailableFeatureHelper {
    public static boolean isPhoneAvailable() {
        return ApplicationComponents.getAndroidApi(SubscriberIdentityModule.class).isPhoneCapability();
    }

    public static boolean isRemovableSimCard() {
        return ApplicationComponents.getAndroidApi(SubscriberIdentityModule.class).isRemovableSim();
    }

    public static boolean isSimCardSupported() {
        return ApplicationComponents.getAndroidApi(SubscriberIdentityModule.class).isSimSupported();
    }
}
