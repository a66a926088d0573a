package app.permission8;

/**
 * Always returns true. ViewModelKeySetFactory provides this value under the Hilt view model key set.
 */
public abstract class HiltViewModelKeySets {
    public static boolean isEnabled() {
        return true;
    }
}
