package com.quanorix.commoncore.core.providers;

import com.quanorix.commoncore.androidapi.SubscriberIdentityModule;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.environment.IProvider;

/**
 * Provides information about device as phone (SIM supported...)
 */
public class PhoneFeaturesProvider implements IProvider {
    /**
     * Checks if current device support SIM cards.
     * @return True if SIM is supported.
     */
    public boolean isSimCardSupported() {
        // The SubscriberIdentityModule API is looked up on every call and must be available, since
        // the result is used without a null check.
        return ApplicationComponents.getAndroidApi(SubscriberIdentityModule.class).isSimSupported();
    }
}
