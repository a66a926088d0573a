package com.quanorix.mdmcore.core.entities.xml;

import com.quanorix.utilities.StringUtils;

/**
 * Leaf plist value. The type decides the tag name, and MdmMessageXmlBuilder escapes the value text
 * when it writes it.
 */
public class MdmMessageSimpleObject implements MdmMessageObject
{
    public enum MdmSimpleObjectType
    {
        STRING("string"),
        INTEGER("integer"),
        REAL("real"),
        TRUE("true"),
        FALSE("false"),
        DATA("data"),
        ;

        public final String m_tagName;

        private MdmSimpleObjectType(String tagName)
        {
            m_tagName = tagName;
        }

        /**
         * Returns null for any unknown tag name. MdmXmlParser.readObject relies on that null to
         * skip the element.
         */
        public static MdmSimpleObjectType forTagName(String tagName)
        {
            MdmSimpleObjectType obj = null;

            for (MdmSimpleObjectType item : MdmSimpleObjectType.values())
            {
                if (item.getTagName().equals(tagName))
                {
                    obj = item;
                    break;
                }
            }

            return obj;
        }

        public String getTagName()
        {
            return m_tagName;
        }
    }

    public final MdmSimpleObjectType m_type;
    public final String m_value;

    public MdmMessageSimpleObject(MdmSimpleObjectType type, String value)
    {
        m_type = type;
        // Values are kept unescaped (null as ""), as the pull parser gives them; the builder
        // escapes them once when it writes them.
        m_value = StringUtils.nonNull(value);
    }

    public MdmSimpleObjectType getType()
    {
        return m_type;
    }

    public String getValue()
    {
        return m_value;
    }
}
