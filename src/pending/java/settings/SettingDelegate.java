/*
 * Property delegate that forwards each read and write to the repository under the one SettingKey
 * given at construction. The owning object and the property reference are ignored, so all
 * properties built with the same key share one stored value.
 */
package settings;

import properties.ReadWriteProperty;
import reflect.KPropertyRef;

public final class SettingDelegate implements ReadWriteProperty {
    public final SettingKey key;
    public final SettingsRepository repository;

    public SettingDelegate(SettingsRepository repository, SettingKey key) {
        this.repository = repository;
        this.key = key;
    }

    @Override
    public Object getValue(Object thisRef, KPropertyRef property) {
        return this.repository.get(this.key);
    }

    @Override
    public void setValue(Object thisRef, KPropertyRef property, Object value) {
        this.repository.set(this.key, value);
    }
}
