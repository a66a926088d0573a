/*
 * Always reports enabled; SecondViewModelKeySet returns this value.
 */
package app.viewmodel2;

public abstract class SecondFeatureFlag {

    public static boolean isEnabled() {
        return true;
    }
}
