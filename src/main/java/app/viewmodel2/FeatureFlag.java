/*
 * Always reports enabled; ScopedViewModelKeySet returns this value.
 */
package app.viewmodel2;

public abstract class FeatureFlag {

    public static boolean isEnabled() {
        return true;
    }
}
