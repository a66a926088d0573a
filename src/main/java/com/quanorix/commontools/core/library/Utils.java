/*
 * Creates an instance of a class through its no-argument constructor by reflection, returning null
 * and logging when that fails; also declares a generic factory interface.
 */
package com.quanorix.commontools.core.library;

import com.quanorix.logger.Logger;

public class Utils {
    public static <T> T getInstance(Class<T> baseType, Class<?> type) {
        T t = null;
        try {
            t = (T) type.newInstance();
        } catch (Exception ex) {
            Logger.error(Utils.class, "getInstance baseType:", baseType, " concreteType:", type, " ex", ex);
        }
        return t;
    }

    public interface Factory<T> {
        T create();
    }
}
