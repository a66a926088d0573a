/*
 * Always reports enabled; ThirdViewModelKeySet returns this value.
 */
package app.viewmodel2;

public abstract class ThirdFeatureFlag {

    public static boolean isEnabled() {
        return true;
    }
}
