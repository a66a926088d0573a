/*
 * Holds one name/value pair and converts it to and from the text form name;;;value, which the
 * attribute builder chains into longer attribute strings.
 */
package com.quanorix.commoncore.core.module.modules.charonreporting.API;

import androidx.annotation.NonNull;

import com.quanorix.utilities.StringUtils;

public class Attribute
{
    public Attribute(String name, String value) {
        m_name = name;
        m_value= value;
    }

    /**
     * Returns null for null or empty input, and whenever splitting on the separator does not give
     * exactly two parts; for example "a;;;" splits to one part, so it gives null.
     */
    public static Attribute parse(String attributeString) {
        if(!StringUtils.isNullOrEmpty(attributeString)) {
            String[] values = attributeString.split(ATTRIBUTE_VALUE_SEPARATOR);
            if( values.length == 2) {
                return new Attribute(values[0], values[1]);
            }
        }

        return null;
    }

    public String getName() {
        return m_name;
    }

    public String getValue() {
        return m_value;
    }

    public String m_name;
    public String m_value;

    private static final String ATTRIBUTE_VALUE_SEPARATOR = ";;;";

    @Override
    @NonNull
    public String toString() {
        return getName() + ATTRIBUTE_VALUE_SEPARATOR + getValue();
    }
}
