/*
 * Returns the Kotlin standard library version string, or null when that library is absent at
 * runtime.
 */
package app.versioning;

import kotlin.KotlinVersion;

public abstract class KotlinVersionDetector {
    public static String detectKotlinVersion() {
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError unused) {
            return null;
        }
    }
}
