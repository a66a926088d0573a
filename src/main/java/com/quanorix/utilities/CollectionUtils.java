/*
 * Null-safe emptiness check for any Collection: both null and empty give true.
 */
package com.quanorix.utilities;

import java.util.Collection;

public class CollectionUtils {
    public static boolean isNullOrEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }
}
