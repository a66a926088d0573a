/*
 * Exposes a static Compose composition local whose default value, used when no provider above the
 * reader supplies one, is the shared DefaultInstance Feature.
 */
package app.services;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class ServiceLocator {

    public static final ProvidableCompositionLocal locator = CompositionLocalKt.staticCompositionLocalOf(ServiceLocator::getDefault);

    public static Feature getDefault() {
        return DefaultInstance.INSTANCE;
    }

    public final static ProvidableCompositionLocal getLocator() {
        return locator;
    }
}
