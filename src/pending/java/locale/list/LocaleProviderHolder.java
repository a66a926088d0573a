/*
 * Holds one provider, created when the class is initialised, and returns that same provider to
 * every caller.
 */
package locale.list;

public abstract class LocaleProviderHolder {
    public static final LocaleListProvider provider = LocaleListProviders.create();

    public static final LocaleListProvider getProvider() {
        return provider;
    }
}
