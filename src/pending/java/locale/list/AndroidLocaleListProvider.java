/*
 * Supplies the device's preferred locales as a LocaleListWrapper. It caches the last conversion
 * and rebuilds only when the platform returns a different LocaleList object. The check and the
 * update happen under one lock, so concurrent callers always see a matching pair of fields.
 */
package locale.list;

import textlayout.s_2;

import android.os.LocaleList;

import java.util.ArrayList;

public final class AndroidLocaleListProvider implements LocaleListProvider {
    public final s_2 lock = new s_2();
    public LocaleList locale;
    public LocaleListWrapper cachedList;

    // Rebuilds the cached list only when the default LocaleList instance has changed.
    @Override
    public LocaleListWrapper getLocaleList() {
        // Read outside the lock. The comparison below is by reference, so a new but equal
        // LocaleList also triggers a rebuild.
        LocaleList newLocaleList = LocaleList.getDefault();
        LocaleListWrapper localeListWrapper;
        synchronized (lock) {
            localeListWrapper = this.cachedList;
            if (localeListWrapper == null || newLocaleList != locale) {
                int size = newLocaleList.size();
                ArrayList<LocaleItem> items = new ArrayList<>(size);
                for (int index = 0; index < size; index++) {
                    items.add(new LocaleItem(newLocaleList.get(index)));
                }
                LocaleListWrapper result = new LocaleListWrapper(items);
                // Both fields are written together inside the lock, so the cached list always
                // matches the stored LocaleList.
                this.locale = newLocaleList;
                this.cachedList = result;
                return result;
            }
        }
        return localeListWrapper;
    }
}
