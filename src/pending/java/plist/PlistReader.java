/*
 * Parses plist XML text into a Plist tree with an XmlPullParser. parse checks the outer plist
 * element and hands the parser to readNode. readNode dispatches on the element name to readArray,
 * readDict or readValue, and the container readers recurse back into it for nested elements. Each
 * read method expects the parser on its start tag (event 2, START_TAG). It leaves the parser on
 * the next tag after its end tag (event 3, END_TAG), and the container loops rely on this to find
 * their own closing tag.
 */
package plist;

import com.quanorix.utilities.StringUtils;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public abstract class PlistReader {
    public static Plist parse(String str) {
        Plist plist = Plist.EMPTY;
        // Null or empty input returns the shared EMPTY instance, whose root is null.
        if (StringUtils.isNullOrEmpty(str)) {
            return plist;
        }
        StringReader stringReader = new StringReader(str);
        try {
            XmlPullParser newPullParser = XmlPullParserFactory.newInstance().newPullParser();
            newPullParser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
            newPullParser.setInput(stringReader);
            newPullParser.nextTag();
            newPullParser.require(2, null, "plist");
            String attributeValue = newPullParser.getAttributeValue(null, "version");
            newPullParser.nextTag();
            PlistNode readNode = readNode(newPullParser);
            newPullParser.require(3, null, "plist");
            // If the root element is not a dict, this cast throws and the catch turns the failure
            // into EMPTY.
            Plist plist2 = new Plist((PlistDict) readNode);
            plist2.setVersion(attributeValue);
            return plist2;
        } catch (Exception unused) {
            // Malformed input yields the empty plist.
            return plist;
        } finally {
            stringReader.close();
        }
    }

    public static PlistArray readArray(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        PlistArray plistArray = new PlistArray();
        xmlPullParser.require(2, null, "array");
        xmlPullParser.nextTag();
        while (xmlPullParser.getEventType() != 3) {
            plistArray.addItem(readNode(xmlPullParser));
        }
        xmlPullParser.require(3, null, "array");
        xmlPullParser.nextTag();
        return plistArray;
    }

    public static PlistDict readDict(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        PlistDict plistDict = new PlistDict();
        xmlPullParser.require(2, null, "dict");
        xmlPullParser.nextTag();
        while (xmlPullParser.getEventType() != 3) {
            // Each entry consumes one key element followed by exactly one value element.
            plistDict.putValue(readKey(xmlPullParser), readNode(xmlPullParser));
        }
        xmlPullParser.require(3, null, "dict");
        xmlPullParser.nextTag();
        return plistDict;
    }

    public static String readKey(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        xmlPullParser.require(2, null, "key");
        String nextText = xmlPullParser.nextText();
        xmlPullParser.require(3, null, "key");
        xmlPullParser.nextTag();
        return nextText;
    }

    public static PlistNode readNode(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        // Returns null without moving the parser when it is not on a start tag.
        if (xmlPullParser.getEventType() != 2) {
            return null;
        }
        String name = xmlPullParser.getName();
        if (name.equals("array")) {
            return readArray(xmlPullParser);
        }
        if (name.equals("dict")) {
            return readDict(xmlPullParser);
        }
        if (PlistValue.Type2.fromLabel(name) != null) {
            return readValue(xmlPullParser);
        }
        // An unknown element is skipped whole and yields null, so its dict key or array slot ends
        // up holding a null node.
        skipElement(xmlPullParser);
        return null;
    }

    public static PlistValue readValue(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        String name = xmlPullParser.getName();
        // nextText returns an empty string for self-closing tags such as true and false; it
        // decodes entity references, and the PlistValue constructor escapes the text again.
        String nextText = xmlPullParser.nextText();
        xmlPullParser.require(3, null, name);
        xmlPullParser.nextTag();
        return new PlistValue(PlistValue.Type2.fromLabel(name), nextText);
    }

    public static void skipElement(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        // The depth of the start tag is recorded so that nested elements with the same name do not
        // end the skip early.
        int depth = xmlPullParser.getDepth();
        xmlPullParser.require(2, null, null);
        // Advance to the end tag that closes the element at the starting depth.
        do {
            xmlPullParser.next();
        } while (xmlPullParser.getEventType() != 3 || xmlPullParser.getDepth() != depth);
        // Moves past the closing tag to the next tag, leaving the parser where the other read
        // methods leave it.
        xmlPullParser.nextTag();
    }
}
