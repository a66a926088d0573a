/*
 * Holds two key sets, enabled and disabled, exactly as passed to the constructor; the sets are
 * stored by reference and exposed both as fields and getters.
 */
package app.di6;

import java.util.Set;

import com.quanorix.framework.android.IAndroidApi;

public final class SettingsKeySet
implements IAndroidApi {
    public final Set enabledKeys;
    public final Set disabledKeys;

    public SettingsKeySet(Set enabledKeys, Set disabledKeys) {
        this.enabledKeys = enabledKeys;
        this.disabledKeys = disabledKeys;
    }

    public final Set getEnabledKeys() {
        return this.enabledKeys;
    }

    public final Set getDisabledKeys() {
        return this.disabledKeys;
    }
}
