package com.quanorix.commontools.androidapi;

import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.framework.components.ApplicationComponentsManager;

/**
 * Gives access to the implementations of Android API services.<br>
 * Usage: <code>AndroidApiServiceManager.get(IApiInterface.class)</code> - where 'IApiInterface' is the name of the
 * interface we want to get implementation of.
 *
 * @deprecated use {@link ApplicationComponentsManager#getAndroidApiComponent(Class)}
 */
@Deprecated
public class AndroidApiServiceManager {
    /**
     * Getter - get an instance of implementation for Android API specified by interface name
     *
     * @param componentInterface - component interface we want to get implementation of
     * @param <T> - the type of interface we want returned
     * @return instance or null
     */
    @Deprecated
    public static <T extends IAndroidApi> T get(Class<T> componentInterface) {
        ApplicationComponentsManager componentsManager = ApplicationComponentsManager.getInstance();
        return componentsManager.getAndroidApiComponent(componentInterface);
    }
}
