/*
 * Describes one setting: its string key, value class, default value, default access right and
 * SettingKeyType. When the value class is an enum, the enum's annotations are checked before any
 * field is set, and a key that fails the check is never built.
 */
package com.quanorix.framework.settings;

import com.quanorix.framework.proguard.Keep;
import com.quanorix.framework.proguard.NotObfuscable;
import com.quanorix.utilities.AccessRight;

import java.lang.reflect.Field;

/**
 * equals and hashCode are not overridden, so two items with the same string key are different map
 * keys and only the same instance matches.
 */
@SuppressWarnings("unused")
public class SettingKeyItem<T>
{
    public String m_stringKey;
    public Class<T> m_valueType;
    public T m_defaultValue;
    public SettingKeyType m_typeSettingKey;
    /**
     * This initializer is always overwritten, because every constructor ends in the five-argument
     * one, which assigns this field even when the value is null.
     */
    public AccessRight m_defaultAccessRight = AccessRight.EVERYONE;

    public SettingKeyItem(String stringKey, Class<T> valueType, T defaultValue)
    {
        this(stringKey, valueType, defaultValue, AccessRight.EVERYONE, SettingKeyType.APPLICATION_SETTING);
    }

    public SettingKeyItem(String stringKey, Class<T> valueType, T defaultValue, SettingKeyType typeSettingKey)
    {
        this(stringKey, valueType, defaultValue, AccessRight.EVERYONE, typeSettingKey);
    }

    public SettingKeyItem(String stringKey, Class<T> valueType, T defaultValue, AccessRight defaultAccessRight, SettingKeyType typeSettingKey)
    {
        // A null valueType fails here with a NullPointerException before any field is set.
        if (valueType.isEnum())
        {
            checkKeepingEnumFields(valueType);
        }

        m_stringKey = stringKey;
        m_valueType = valueType;
        m_defaultValue = defaultValue;
        m_defaultAccessRight = defaultAccessRight;
        m_typeSettingKey = typeSettingKey;
    }

    public final void checkKeepingEnumFields(Class<T> valueType)
    {
        // Passes at once when the enum type carries NotObfuscable; otherwise every enum constant
        // must carry Keep, and fields that are not enum constants are ignored. Example: constant A
        // with Keep and constant B without it make the loop stop at B and throw; an enum with no
        // constants passes.
        boolean isKept = valueType.isAnnotationPresent(NotObfuscable.class);

        if (!isKept)
        {
            isKept = true;
            // Check if each field is kept
            for (Field field : valueType.getDeclaredFields())
            {
                if (field.isEnumConstant() && !field.isAnnotationPresent(Keep.class))
                {
                    isKept = false;
                    break;
                }
            }
        }

        if (!isKept)
        {
            throw new IllegalArgumentException("Enum constants has to be declared with KeepName annotation");
        }
    }

    public AccessRight getDefaultAccessRight()
    {
        return m_defaultAccessRight;
    }

    public T getDefaultValue()
    {
        return m_defaultValue;
    }

    public void setDefaultValue(T defaultValue)
    {
        // Changes the default for everyone holding this same key instance.
        m_defaultValue = defaultValue;
    }

    public SettingKeyType getSettingsType()
    {
        return m_typeSettingKey;
    }

    public String getStringKey()
    {
        return m_stringKey;
    }

    public Class<T> getValueType()
    {
        return m_valueType;
    }

    @Override
    public String toString()
    {
        return m_stringKey;
    }
}
