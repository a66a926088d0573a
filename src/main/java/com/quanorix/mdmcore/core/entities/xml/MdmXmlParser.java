/*
 * Reads plist XML into the MdmMessage object tree with an XmlPullParser. parse puts the parser on
 * the plist root and passes its first child to readObject. readObject chooses readDict, readArray
 * or readSimpleObject by tag name, and the container readers recurse. Each read method starts on
 * its element's START_TAG and returns with the parser past its END_TAG, on the next tag, which
 * lets the loops test for the enclosing END_TAG.
 */
package com.quanorix.mdmcore.core.entities.xml;

import com.quanorix.logger.Logger;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageSimpleObject.MdmSimpleObjectType;
import com.quanorix.utilities.StringUtils;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class MdmXmlParser
{

    public static MdmMessage parse(String xml)
    {
        // Returned unchanged for null or empty input, and whenever an exception below is caught.
        MdmMessage mdmMessage = MdmMessage.EMPTY;

        if (!StringUtils.isNullOrEmpty(xml))
        {
            StringReader sr = null;

            try
            {
                sr = new StringReader(xml);
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                XmlPullParser parser = factory.newPullParser();
                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                parser.setInput(sr);
                // nextTag skips whitespace and moves from the document start to the root element.
                parser.nextTag();
                parser.require(XmlPullParser.START_TAG, null, "plist");
                String version = parser.getAttributeValue(null, "version");
                parser.nextTag();
                MdmMessageObject mdmObject = readObject(parser);
                // Fails, and so returns EMPTY, if the root holds anything after its first value.
                parser.require(XmlPullParser.END_TAG, null, "plist");
                // A root value that is not a dict throws ClassCastException and ends in EMPTY; an
                // unknown root tag is skipped, so the message gets a null dictionary.
                mdmMessage = new MdmMessage((MdmMessageObjectDict)mdmObject);
                mdmMessage.setPlistVersion(version);
            }
            catch (Exception ex)
            {
                Logger.warning(MdmXmlParser.class, "parse() - Parse exception: ", ex);
            }
            finally
            {
                if (sr != null)
                    sr.close();
            }
        }

        return mdmMessage;
    }

    public static MdmMessageObjectArray readArray(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        MdmMessageObjectArray array = new MdmMessageObjectArray();

        parser.require(XmlPullParser.START_TAG, null, "array");
        parser.nextTag();

        // nextTag stops only on start or end tags, so the loop ends at the array's own closing
        // tag; an empty array yields no objects.
        while (parser.getEventType() != XmlPullParser.END_TAG)
        {
            array.addObject(readObject(parser));
        }
        parser.require(XmlPullParser.END_TAG, null, "array");
        parser.nextTag();

        return array;
    }

    public static MdmMessageObjectDict readDict(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        MdmMessageObjectDict dict = new MdmMessageObjectDict();

        parser.require(XmlPullParser.START_TAG, null, "dict");
        parser.nextTag();

        while (parser.getEventType() != XmlPullParser.END_TAG)
        {
            // Must read key before object because readObject() in the next line will advance parser
            String key = readKey(parser);
            MdmMessageObject obj = readObject(parser);
            dict.addObject(key, obj);
        }
        parser.require(XmlPullParser.END_TAG, null, "dict");
        parser.nextTag();

        return dict;
    }

    public static String readKey(XmlPullParser parser) throws IOException, XmlPullParserException
    {
        parser.require(XmlPullParser.START_TAG, null, "key");
        // nextText resolves entities and leaves the parser on the key's END_TAG; an empty key
        // element gives "".
        String key = parser.nextText();
        parser.require(XmlPullParser.END_TAG, null, "key");
        parser.nextTag();

        return key;
    }

    public static MdmMessageObject readObject(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        MdmMessageObject mdmObject = null;

        if (parser.getEventType() != XmlPullParser.START_TAG)
        {
            Logger.warning(MdmXmlParser.class, "readObject() - Start tag expected");
        }
        else
        {
            String tagName = parser.getName();

            // A tag the enum does not know, such as date, is skipped and gives a null value.
            if (tagName.equals("array"))
                mdmObject = readArray(parser);
            else if (tagName.equals("dict"))
                mdmObject = readDict(parser);
            else if (MdmMessageSimpleObject.MdmSimpleObjectType.forTagName(tagName) != null)
                mdmObject = readSimpleObject(parser);
            else
                skipTag(parser);
        }
        return mdmObject;
    }

    public static MdmMessageSimpleObject readSimpleObject(XmlPullParser parser) throws IOException, XmlPullParserException
    {
        String tagName = parser.getName();
        // Also handles self-closing tags such as <true/>, for which nextText returns an empty
        // string.
        String text = parser.nextText();
        parser.require(XmlPullParser.END_TAG, null, tagName);
        parser.nextTag();

        MdmSimpleObjectType type = MdmSimpleObjectType.forTagName(tagName);
        return new MdmMessageSimpleObject(type, text);
    }

    public static void skipTag(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        // Depth of the start tag. The loop ends only at the END_TAG at this same depth, so for
        // <a><b/></a> the inner </b>, one level deeper, does not stop it.
        int depth = parser.getDepth();
        parser.require(XmlPullParser.START_TAG, null, null);

        do
        {
            parser.next();
        }
        while (parser.getEventType() != XmlPullParser.END_TAG || parser.getDepth() != depth);

        // Moves past the skipped element's end tag, so skipTag leaves the parser where the other
        // read methods do.
        parser.nextTag();
    }

}
