/*
 * Has the same structure as SettingsHolder: a final AccountSource and a final AccountSettings,
 * both null-checked with getClass().
 */
package accountsettings;

import accounts.AccountSource;

public final class SettingsPair {
    public final AccountSource first;
    public final AccountSettings second;

    public SettingsPair(AccountSource first, AccountSettings second) {
        first.getClass();
        second.getClass();
        this.first = first;
        this.second = second;
    }
}
