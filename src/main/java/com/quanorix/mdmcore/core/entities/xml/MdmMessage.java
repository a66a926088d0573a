/*
 * Holds the root plist dictionary and version attribute; MdmXmlParser builds it from XML and
 * toXmlString serializes it through MdmMessageXmlBuilder.
 */
package com.quanorix.mdmcore.core.entities.xml;

public class MdmMessage
{
    /**
     * Shared instance that MdmXmlParser.parse returns for empty or unparsable input.
     */
    public static final MdmMessage EMPTY = new MdmMessage(null);

    public MdmMessageObjectDict m_dict;
    public String m_plistVersion;

    public MdmMessage(MdmMessageObjectDict dict)
    {
        m_dict = dict;
    }

    public MdmMessageObjectDict getDictionary()
    {
        return m_dict;
    }

    public String getPlistVersion()
    {
        return m_plistVersion;
    }

    public void setPlistVersion(String plistVersion)
    {
        m_plistVersion = plistVersion;
    }

    public String toXmlString()
    {
        return MdmMessageXmlBuilder.buildXml(this);
    }
}
