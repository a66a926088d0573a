/*
 * Identifies a setting by name, value type, scope and a mutable value, which the SettingFactory
 * helpers fill with their default argument. For enum value types, the constructor requires every
 * enum constant to carry Keep unless the enum class itself carries NotObfuscable; otherwise it
 * logs an error and still builds the key. equals and hashCode are inherited from Object, so maps
 * keyed by SettingKey match only the same instance. toString returns the bare name.
 */
package settings;

import com.quanorix.framework.proguard.Keep;
import com.quanorix.framework.proguard.NotObfuscable;

import java.lang.reflect.Field;

import log.Log;

public class SettingKey {
    public String name;
    public Class<?> valueType;
    public Object value;
    public SettingScope scope;

    public SettingKey(String name, Class<?> valueType, Object value, SettingScope scope) {
        // Runs before any field is assigned; a null valueType throws here.
        if (valueType.isEnum()) {
            validateEnumConstants(valueType);
        }
        this.name = name;
        this.valueType = valueType;
        this.value = value;
        this.scope = scope;
    }

    // Enum values are stored by name, so their constants must survive obfuscation.
    public final void validateEnumConstants(Class<?> cls) {
        boolean hasKeepName;
        if (cls.isAnnotationPresent(NotObfuscable.class)) {
            hasKeepName = true;
        } else {
            Field[] declaredFields = cls.getDeclaredFields();
            int length = declaredFields.length;
            int i = 0;
            // Stops at the first enum constant without Keep. Reaching the end means every constant
            // is annotated, and an enum with no constants passes.
            while (true) {
                if (i >= length) {
                    hasKeepName = true;
                    break;
                }
                Field field = declaredFields[i];
                if (field.isEnumConstant() && !field.isAnnotationPresent(Keep.class)) {
                    hasKeepName = false;
                    break;
                }
                i++;
            }
        }
        if (!hasKeepName) {
            Log.error("Enum constants has to be declared with KeepName annotation");
        }
    }

    /**
     * The SettingsRepositoryImpl batch write reports this value when a key is removed.
     */
    public Object getValue() {
        return this.value;
    }

    public void setValue(Object obj) {
        this.value = obj;
    }

    @Override
    public String toString() {
        return this.name;
    }

    public SettingScope getScope() {
        return this.scope;
    }

    public String getName() {
        return this.name;
    }

    public Class<?> getValueType() {
        return this.valueType;
    }

    public SettingKey(String name, Class<?> valueType, Object value) {
        this(name, valueType, value, SettingScope.APPLICATION_SETTING);
    }
}
