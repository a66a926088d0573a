/*
 * Source of the current locale list as a LocaleListWrapper.
 */
package locale.list;

public interface LocaleListProvider {
    public LocaleListWrapper getLocaleList();
}
