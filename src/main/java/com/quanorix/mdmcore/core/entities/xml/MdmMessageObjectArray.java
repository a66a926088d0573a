/*
 * Ordered list of plist values, filled by MdmXmlParser.readArray or by chained addObject calls and
 * written in list order by MdmMessageXmlBuilder.buildArrayXml.
 */
package com.quanorix.mdmcore.core.entities.xml;

import com.quanorix.logger.Logger;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageSimpleObject.MdmSimpleObjectType;

import java.util.ArrayList;
import java.util.List;

public class MdmMessageObjectArray implements MdmMessageObject
{
    public List<MdmMessageObject> m_objects = new ArrayList<MdmMessageObject>();

    public MdmMessageObjectArray()
    {}

    public MdmMessageObjectArray addObject(MdmMessageObject object)
    {
        m_objects.add(object);

        return this;
    }

    public List<MdmMessageObject> getObjects()
    {
        return m_objects;
    }

    public String getString(int idx)
    {
        // An index outside the list throws IndexOutOfBoundsException, a null entry left by a
        // skipped unknown tag returns null with no warning, and any non-string value logs a
        // warning and returns null.
        MdmMessageObject obj = m_objects.get(idx);
        String str = null;

        if (obj != null)
        {
            if (obj instanceof MdmMessageSimpleObject &&
                ((MdmMessageSimpleObject)obj).getType() == MdmSimpleObjectType.STRING)
                str = ((MdmMessageSimpleObject)obj).getValue();
            else
                Logger.warning(MdmMessageObjectArray.class, "getString() - Expected string at index ", idx);
        }

        return str;
    }

}
