/*
 * Looks up a stored setting by name and type, building a throwaway key on each call and returning
 * null when the repository has nothing stored under it.
 */
package settings;

import kotlin.jvm.internal.Intrinsics;
import settings.migration.SettingLookup;

public final class SettingValueResolver implements SettingLookup {
    public final SettingsRepository repository;

    public SettingValueResolver(SettingsRepository repository) {
        this.repository = repository;
    }

    @Override
    public Object lookup(String name, Class<?> type) {
        SettingKey key = new SettingKey(name, type, defaultValue(type));
        if (this.repository.contains(key)) {
            return this.repository.get(key);
        }
        return null;
    }

    /**
     * Float keys get a Double 0.0 placeholder rather than a Float; any type not listed gets null.
     */
    public final Object defaultValue(Class<?> type) {
        if (Intrinsics.areEqual(type, Integer.class)) {
            return 0;
        }
        if (Intrinsics.areEqual(type, Long.class)) {
            return 0L;
        }
        if (Intrinsics.areEqual(type, Float.class)) {
            return Double.valueOf(0.0d);
        }
        if (Intrinsics.areEqual(type, Boolean.class)) {
            return Boolean.FALSE;
        }
        return null;
    }
}
