/*
 * Serializes an MdmMessage into plist XML text. buildXml(MdmMessage) writes the XML declaration
 * and the plist root. buildXml(StringBuilder, object) then picks the dict, array or leaf writer by
 * the value's class, and those writers call it again for each child. Every writer appends to one
 * shared StringBuilder, so the output follows the list order of each container.
 */
package com.quanorix.mdmcore.core.entities.xml;

import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

public class MdmMessageXmlBuilder
{
    public static void buildArrayXml(StringBuilder sb, MdmMessageObjectArray array)
    {
        sb.append('<').append("array").append(">\n");

        for (MdmMessageObject obj : array.getObjects())
        {
            buildXml(sb, obj);
        }

        sb.append("</").append("array").append(">\n");
    }

    public static void buildDictionaryXml(StringBuilder sb, MdmMessageObjectDict dictionary)
    {
        sb.append('<').append("dict").append(">\n");

        for (MdmMessageObjectDict.Element element: dictionary.getElements())
        {
            // Keys are escaped here as buildSimpleObjectXml escapes values. Each key is
            // followed by its value, matching the alternation readDict expects.
            writeTextTag(sb, "key", StringUtils.escapeXMLSpecialCharacters(element.getKey()));
            buildXml(sb, element.getValue());
        }

        sb.append("</").append("dict").append(">\n");
    }

    public static void buildSimpleObjectXml(StringBuilder sb, MdmMessageSimpleObject simpleObject)
    {
        writeTextTag(sb, simpleObject.getType().getTagName(), StringUtils.escapeXMLSpecialCharacters(simpleObject.getValue()));
        sb.append("\n"); // XML formatting
    }

    public static void buildXml(StringBuilder sb, MdmMessageObject object)
    {
        // Null values, which readObject returns for skipped tags, and any other implementation
        // fall to the error branch and append nothing.
        if (object instanceof MdmMessageObjectDict)
            buildDictionaryXml(sb, (MdmMessageObjectDict)object);
        else if (object instanceof MdmMessageObjectArray)
            buildArrayXml(sb, (MdmMessageObjectArray)object);
        else if (object instanceof MdmMessageSimpleObject)
            buildSimpleObjectXml(sb, (MdmMessageSimpleObject)object);
        else
            Logger.error(MdmMessageXmlBuilder.class, "buildXml() - Incorrect object type");
    }

    public static String buildXml(MdmMessage mdmMessage)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        sb.append('<').append("plist").append(" version=\"")
                .append(mdmMessage.getPlistVersion()).append("\">\n");

        // The root is written as a dict, which matches the cast in MdmXmlParser.parse.
        buildDictionaryXml(sb, mdmMessage.getDictionary());

        sb.append("</").append("plist").append(">");

        return sb.toString();
    }

    public static void writeTextTag(StringBuilder sb, String tag, String text)
    {
        // Writes the text verbatim, so callers pass text that is already escaped; key Status gives
        // <key>Status</key> with no trailing newline.
        sb.append('<').append(tag).append('>').append(text).append("</").append(tag).append('>');
    }

}
