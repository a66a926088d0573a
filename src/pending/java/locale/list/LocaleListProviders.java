/*
 * Factory that returns a new Android-backed locale list provider on every call.
 */
package locale.list;

public abstract class LocaleListProviders {
    public static final LocaleListProvider create() {
        return new AndroidLocaleListProvider();
    }
}
