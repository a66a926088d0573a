package app.versioning;

import runtime.RuntimeVersion;

public abstract class KotlinVersionDetector {
    public static String detectKotlinVersion() {
        // Returns null instead of failing when RuntimeVersion cannot be loaded at runtime.
        try {
            return RuntimeVersion.CURRENT.toString();
        } catch (NoClassDefFoundError unused) {
            return null;
        }
    }
}
