/*
 * Adds and reads suppressed exceptions. It uses Throwable's own methods when the Android API level
 * is 19 or higher, or when the level is unknown, and the ThrowableSupport superclass otherwise.
 * The level is read once, in SdkVersion's static initializer, and shared by every call.
 */
package app.throwable;

import java.util.List;

import collections.ArrayLists;

public abstract class ThrowableSuppressionHandler extends util.ThrowableSupport {
    /**
     * A null sdkInt counts as new enough, so wherever the level cannot be read, the platform
     * methods are used. With level 18, isSdkAtLeast(19) is false and the superclass handles the
     * call.
     */
    private final boolean isSdkAtLeast(final int n) {
        final Integer value = ThrowableSuppressionHandler.SdkVersion.sdkInt;
        return value == null || value >= n;
    }

    @Override
    public void addSuppressed(final Throwable obj, final Throwable throwable) {
        if (this.isSdkAtLeast(19)) {
            obj.addSuppressed(throwable);
            return;
        }
        super.addSuppressed(obj, throwable);
    }

    @Override
    public List getSuppressed(final Throwable throwable) {
        // Both branches return a List; the platform branch wraps the array from getSuppressed with
        // ArrayLists.asList.
        return this.isSdkAtLeast(19) ? ArrayLists.asList(throwable.getSuppressed()) : super.getSuppressed(throwable);
    }

    public static final class SdkVersion
    {
        public static final SdkVersion INSTANCE;
        public static final Integer sdkInt;

         static {
            INSTANCE = new SdkVersion();
            Integer version;
            try {
                // Build.VERSION is read reflectively, so this also works off Android
                final Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (value instanceof Integer) {
                    version = (Integer) value;
                }
                else {
                    version = null;
                }
            }
            catch (final Throwable e) {
                version = null;
            }
            // Non-Integer values, lookup failures and values of zero or less all leave sdkInt
            // null.
            sdkInt = version != null && version > 0 ? version : null;
        }
    }
}
