package app.services;

import q3.d0_2;
import q3.o3_2;

public abstract class ServiceLocator {

    /**
     * Built once at class load from getDefault, which returns DefaultInstance.INSTANCE.
     */
    public static final o3_2 locator = d0_2.h(ServiceLocator::getDefault);

    public static Feature getDefault() {
        return DefaultInstance.INSTANCE;
    }

    public final static o3_2 getLocator() {
        return locator;
    }
}
