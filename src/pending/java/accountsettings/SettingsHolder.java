/*
 * Immutable pair of an AccountSource and an AccountSettings, each checked for null with getClass()
 * before it is stored.
 */
package accountsettings;

import accounts.AccountSource;

public final class SettingsHolder {
    public final AccountSource first;
    public final AccountSettings second;

    public SettingsHolder(AccountSource first, AccountSettings second) {
        first.getClass();
        second.getClass();
        this.first = first;
        this.second = second;
    }
}
