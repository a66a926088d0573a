/*
 * Holds the single shared ThrowableSupport, created as a PlatformFactory when the class loads.
 */
package util;

import util.PlatformFactory;

public abstract class Platform {
    public static final ThrowableSupport instance = new PlatformFactory();
}
