/*
 * Reads a tree of named, typed settings from XML with a SAX handler, answers lookups on it,
 * overlays one tree onto another and writes it back as XML. parse2 feeds a stream through
 * startElement, characters and endElement, which build SettingsNode objects under root while
 * currentNode and depth follow the open NODE elements. Exceptions during parsing do not escape
 * parse2. Bad structure, unknown types, bad numbers and duplicate names set the failed flag
 * instead, so callers check isFailed before trusting the tree.
 */
package app.config6;

import android.util.Xml;

import app.usb.ArrayUtils;
import com.quanorix.utilities.StringUtils;
import com.quanorix.logger.Logger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Collection;
import java.util.HashMap;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;
import org.xmlpull.v1.XmlSerializer;

public class SettingsParser extends DefaultHandler {
    public SettingsNode currentNode;
    /**
     * Counts open NODE elements, including ones rejected for missing attributes, so it can differ
     * from currentNode's depth.
     */
    public int depth;
    /**
     * Nothing resets this flag, and parsing goes on after it is set.
     */
    public boolean failed = false;
    /**
     * Created here as well as in startDocument, so lookups and toString still see an empty tree
     * when parsing fails before the document starts.
     */
    public SettingsNode root = new SettingsNode((Sentinel) null);
    public StringBuilder textBuffer = new StringBuilder();

    public SettingsParser() {
    }

    public static void failParser(SettingsParser settingsParser) {
        settingsParser.setFailed();
    }

    /**
     * Returns the parser whether or not parsing threw; a throw only sets failed and keeps any
     * nodes already built.
     */
    public static SettingsParser parse2(InputStream inputStream) {
        SettingsParser settingsParser = new SettingsParser();
        try {
            SAXParserFactory.newInstance().newSAXParser().parse(inputStream, settingsParser);
        } catch (Exception unused) {
            settingsParser.setFailed();
        }
        return settingsParser;
    }

    public static SettingsParser parseString(String str) {
        return parse2(new ByteArrayInputStream(str.getBytes()));
    }

    // External entities resolve to empty input, so a document cannot pull in outside resources.
    @Override
    public InputSource resolveEntity(String publicId, String systemId) {
        return new InputSource(new StringReader(""));
    }

    /**
     * Overlays the other tree onto this one through mergeFrom and returns this, so a.merge(b)
     * keeps a's constants and takes b's other values.
     */
    public SettingsParser merge(SettingsParser settingsParser) {
        SettingsNode.mergeInto(this.root, settingsParser.root);
        return this;
    }

    /**
     * Searches only root's direct children, by case-insensitive name. A found node is judged by
     * isTrue whatever its value, and a missing one gives the default.
     */
    public boolean getBoolean(String str, boolean z) {
        SettingsNode node = getNode(str);
        return node != null ? node.isTrue() : z;
    }

    @Override
    public void characters(char[] cArr, int i, int i2) throws SAXException {
        super.characters(cArr, i, i2);
        // Text may arrive in several chunks per element, so it is appended here and cleared at
        // each start tag and NODE end tag.
        this.textBuffer.append(cArr, i, i2);
    }

    public Long getLong(String str, Long l) {
        // Gives the default when the child is missing or not DWORD, but gives null for a DWORD
        // child with no value.
        return this.root.getChildLongOr(str, l);
    }

    public SettingsNode getNode(String str) {
        return this.root.getChild(str);
    }

    @Override
    public void endElement(String str, String str2, String str3) throws SAXException {
        super.endElement(str, str2, str3);
        if (str3.equals("NODE")) {
            SettingsNode settingsNode = this.currentNode;
            // Element text becomes the value only when no VALUE attribute was given, the node is
            // not STRUCT, has no children and the text is non-empty.
            if (settingsNode != null && !SettingsNode.hasValueOf(settingsNode) && SettingsNode.getTypeOf(this.currentNode) != ValueType.STRUCT && settingsNode.getChildren().isEmpty() && this.textBuffer.length() > 0) {
                SettingsNode.setValueOf(this.currentNode, this.textBuffer.toString());
            }
            this.textBuffer.setLength(0);
            // For <NODE a><NODE b/></NODE>, b has depth 2 and depth drops to 1, so current returns
            // to a; then a's depth 1 exceeds 0 and current returns to root. A rejected NODE never
            // moved current, so its end tag leaves current in place.
            this.depth--;
            if (SettingsNode.getDepthOf(this.currentNode) > this.depth) {
                SettingsNode parentOf = SettingsNode.getParentOf(this.currentNode);
                this.currentNode = parentOf;
                if (parentOf == null) {
                    setFailed();
                    Logger.verbose(SettingsParser.class, "parsing failed on element:" + str2);
                }
            }
        }
    }

    public String getString(String str, String str2) {
        // Gives the default unless root has a STRING child of that name, whose value may itself be
        // null.
        return this.root.getChildStringOr(str, str2);
    }

    public boolean isFailed() {
        return this.failed;
    }

    public final void setFailed() {
        this.failed = true;
    }

    public final void writeNode(XmlSerializer xmlSerializer, SettingsNode settingsNode) throws IOException {
        // Attributes must follow startTag before any child element, so VALUE and CONSTANT are
        // written before recursing. DWORD values go out in decimal through Long's toString,
        // whatever base they were read in.
        xmlSerializer.startTag((String) null, "NODE").attribute((String) null, "NAME", SettingsNode.getNameOf(settingsNode)).attribute((String) null, "TYPE", SettingsNode.getTypeOf(settingsNode).name());
        if (SettingsNode.getValueOf(settingsNode) != null) {
            xmlSerializer.attribute((String) null, "VALUE", SettingsNode.getValueOf(settingsNode).toString());
        }
        if (settingsNode.isConstant()) {
            xmlSerializer.attribute((String) null, "CONSTANT", "1");
        }
        if (settingsNode.getChildren() != null) {
            // Children come out in HashMap order, not in the order they were read.
            for (SettingsNode writeNode : (Collection<SettingsNode>) settingsNode.getChildren().values()) {
                writeNode(xmlSerializer, writeNode);
            }
        }
        xmlSerializer.endTag((String) null, "NODE");
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        // Each parse starts a fresh root at depth 0 as the attach point, dropping nodes from an
        // earlier parse on this instance.
        this.currentNode = this.root = new SettingsNode((Sentinel) null);
        this.depth = 0;
    }

    @Override
    public void startElement(String str, String str2, String str3, Attributes attributes) throws SAXException {
        super.startElement(str, str2, str3, attributes);
        if (str3.equals("NODE")) {
            // depth rises before validation, so the end tag's decrement stays balanced even when
            // the element is rejected.
            this.depth++;
            int index = attributes.getIndex("NAME");
            int index2 = attributes.getIndex("VALUE");
            int index3 = attributes.getIndex("TYPE");
            int index4 = attributes.getIndex("CONSTANT");
            // Without NAME or TYPE the element gets no node, its children attach to the current
            // node, and failed is set.
            if (index == -1 || index3 == -1) {
                setFailed();
                Logger.verbose(SettingsParser.class, "parsing failed on element:" + str2);
            } else {
                String value = attributes.getValue(index);
                String value2 = attributes.getValue(index3);
                // Attributes.getValue returns null for index -1, so a missing CONSTANT arrives as
                // null; a value parsing to non-zero, such as "1", marks the node constant.
                boolean z = ArrayUtils.parseIntOrDefault(attributes.getValue(index4), 0) != 0;
                // With VALUE the value is parsed now; without it the value stays null and may
                // later come from element text.
                if (index2 != -1) {
                    this.currentNode = SettingsNode.createChild(this.currentNode, value, attributes.getValue(index2), value2, z);
                } else {
                    this.currentNode = SettingsNode.createLeaf(this.currentNode, value, value2, z);
                }
            }
        }
        // Cleared for every element, so only text after an element's last start tag can become its
        // value.
        this.textBuffer.setLength(0);
    }

    @Override
    public String toString() {
        // Writes root's children, not root itself, inside two fixed wrapper elements, which
        // endDocument closes. Any Throwable is logged and yields an empty string.
        try {
            StringWriter stringWriter = new StringWriter();
            XmlSerializer newSerializer = Xml.newSerializer();
            newSerializer.setOutput(stringWriter);
            newSerializer.startDocument("utf-8", false);
            newSerializer.startTag((String) null, "ESET");
            newSerializer.startTag((String) null, "EMS2");
            for (SettingsNode writeNode : (Collection<SettingsNode>) this.root.getChildren().values()) {
                writeNode(newSerializer, writeNode);
            }
            newSerializer.endDocument();
            return stringWriter.toString();
        } catch (Throwable th) {
            Logger.error(SettingsParser.class, "9ba6dfd7771bf279c08923183fd0c652e6344912d55bff9b92774d4598930109", th);
            return "";
        }
    }

    public enum ValueType {
        UNKNOWN,
        STRING,
        DWORD,
        STRUCT;

        public static ValueType[] all() {
            return new ValueType[]{UNKNOWN, STRING, DWORD, STRUCT};
        }

        /**
         * Matching ignores case; PASS is read as STRING, and any other text gives UNKNOWN.
         */
        public static ValueType parseType(String str) {
            ValueType valueType = UNKNOWN;
            String upperCase = StringUtils.toUpperCase(str);
            if (upperCase.equals("DWORD")) {
                return DWORD;
            }
            return (upperCase.equals("STRING") || upperCase.equals("PASS")) ? STRING : upperCase.equals("STRUCT") ? STRUCT : valueType;
        }
    }

    /**
     * Each node is bound to its creating parser and sets that parser's failed flag on type, value
     * or duplicate errors. Names are lower-cased and children keyed by them, so getChild lookups
     * ignore case.
     */
    public class SettingsNode {
        public final HashMap children;
        /**
         * Root is 0 and each child is its parent's depth plus one; endElement compares it with the
         * open-tag count.
         */
        public final int depth;
        public boolean constant;
        public final String name;
        public final SettingsNode parent;
        public final ValueType type;
        /**
         * Holds a String for STRING and a Long for DWORD; it is null for STRUCT, for unset values
         * and for unparseable input.
         */
        public Object value;

        public SettingsNode(Sentinel sentinel) {
            this();
        }

        public static Object getValueOf(SettingsNode settingsNode) {
            return settingsNode.value;
        }

        public static void mergeInto(SettingsNode settingsNode, SettingsNode settingsNode2) {
            settingsNode.mergeFrom(settingsNode2);
        }

        public static SettingsNode createChild(SettingsNode settingsNode, String str, String str2, String str3, boolean z) {
            return settingsNode.addChildNode(str, str2, str3, z);
        }

        public static SettingsNode createLeaf(SettingsNode settingsNode, String str, String str2, boolean z) {
            return settingsNode.addLeafNode(str, str2, z);
        }

        public static String getNameOf(SettingsNode settingsNode) {
            return settingsNode.getName();
        }

        public static int getDepthOf(SettingsNode settingsNode) {
            return settingsNode.getDepth();
        }

        public static SettingsNode getParentOf(SettingsNode settingsNode) {
            return settingsNode.getParent();
        }

        public static ValueType getTypeOf(SettingsNode settingsNode) {
            return settingsNode.getType();
        }

        public static boolean hasValueOf(SettingsNode settingsNode) {
            return settingsNode.hasValueSet();
        }

        public static void setValueOf(SettingsNode settingsNode, String str) {
            settingsNode.setValue(str);
        }

        public SettingsNode(SettingsNode settingsNode, String str, String str2, String str3, boolean z, int i) {
            this.children = new HashMap();
            this.parent = settingsNode;
            this.depth = i;
            this.name = StringUtils.toLowerCase(str);
            // type is assigned before value because parseValue switches on it.
            this.type = parseType(str, str3);
            this.value = str2 == null ? null : parseValue(str2);
            this.constant = z;
        }

        public String getString() {
            return getStringOrDefault((String) null);
        }

        public String getStringOrDefault(String str) {
            Object obj = this.value;
            return obj instanceof String ? (String) obj : str;
        }

        public final ValueType getType() {
            return this.type;
        }

        public final boolean hasValueSet() {
            return this.value != null;
        }

        public boolean isConstant() {
            return this.constant;
        }

        public final ValueType parseType(String str, String str2) {
            // An UNKNOWN node is still created, but the parse is marked failed.
            ValueType parseType = ValueType.parseType(str2);
            if (parseType == ValueType.UNKNOWN) {
                SettingsParser.failParser(SettingsParser.this);
                Logger.verbose(SettingsParser.class, new Object[]{"2bc4560a3f212593b572a52cef523ef74cbfa072f63f2f8b5f1223f69cb762f4", str, "628a047feb7b3e605f4b8142a67156c91e081938fd5970ecb9420f450d6e98e9", str2});
            }
            return parseType;
        }

        public final Object parseValue(String str) {
            switch (this.type) {
                case STRING:
                    return str;
                case DWORD:
                    try {
                        // Text that isNumber rejects is parsed in base 16, where
                        // Long.parseLong("ff", 16) gives 255. Input out of long range or not valid
                        // in that base sets failed and leaves null.
                        return StringUtils.isNumber(str) ? Long.valueOf(Long.parseLong(str)) : Long.valueOf(Long.parseLong(str, 16));
                    } catch (NumberFormatException unused) {
                        SettingsParser.failParser(SettingsParser.this);
                        Logger.verbose(SettingsParser.class, new Object[]{"2bc4560a3f212593b572a52cef523ef74cbfa072f63f2f8b5f1223f69cb762f4", this.name, "1afc7214948bdc85653ca5ae6ec3e80e6935ce2f84608afd2b0ea9e419bbf3a5", str});
                        return null;
                    }
                case STRUCT:
                    // STRUCT nodes hold no value, so a VALUE given on them is discarded.
                    return null;
                default:
                    // UNKNOWN types land here, so their values are dropped and failed is set
                    // again.
                    SettingsParser.failParser(SettingsParser.this);
                    Logger.verbose(SettingsParser.class, new Object[]{"2bc4560a3f212593b572a52cef523ef74cbfa072f63f2f8b5f1223f69cb762f4", this.name, "628a047feb7b3e605f4b8142a67156c91e081938fd5970ecb9420f450d6e98e9", this.type});
                    return null;
            }
        }

        public final void setValue(String str) {
            this.value = parseValue(str);
        }

        public SettingsNode() {
            // Root defaults are no parent, an empty name, STRING type, no value and depth 0.
            this((SettingsNode) null, "", (String) null, "STRING", false, 0);
        }

        public final void addChild(SettingsNode settingsNode) {
            // put replaces an earlier child with the same lower-cased name, so the later duplicate
            // wins and the parse is marked failed; null is ignored.
            if (settingsNode != null && this.children.put(settingsNode.getName(), settingsNode) != null) {
                SettingsParser.failParser(SettingsParser.this);
                String name2 = settingsNode.getName();
                Logger.verbose(SettingsParser.class, "parsing failed duplicate node:" + name2);
            }
        }

        /**
         * A name missing here adopts the other node object unless it is constant there. A type
         * clash is logged and skipped. A match that is not constant here takes the other value,
         * recursing only if it already has children. Example: this has constant x=1 and y=2, and
         * the other has x=5, y=7 and z=9, so x stays 1, y becomes 7 and z is added.
         */
        public final void mergeFrom(SettingsNode settingsNode) {
            for (SettingsNode settingsNode2 : (Collection<SettingsNode>) settingsNode.children.values()) {
                SettingsNode child = getChild(settingsNode2.getName());
                if (child == null) {
                    if (!settingsNode2.isConstant()) {
                        addChild(settingsNode2);
                    }
                } else if (child.getType() != settingsNode2.getType()) {
                    Logger.verbose(SettingsParser.class, new Object[]{"44bf25cef5189af8a0d9d618caa54b6faa834eb86c7a5046a6cc4ea099e5d0b3", child.getType(), "3c7b7612a9f346f0e85b6b2e2f221aff728c47636eeb01ea8b3c48ebf9413c1e", settingsNode2.getType()});
                } else if (!child.isConstant()) {
                    child.value = settingsNode2.value;
                    if (!child.children.isEmpty()) {
                        child.mergeFrom(settingsNode2);
                    }
                }
            }
        }

        public final SettingsNode addChildNode(String str, String str2, String str3, boolean z) {
            SettingsNode settingsNode = new SettingsNode(this, str, str2, str3, z, this.depth + 1);
            addChild(settingsNode);
            return settingsNode;
        }

        public final SettingsNode addLeafNode(String str, String str2, boolean z) {
            SettingsNode settingsNode = new SettingsNode(this, str, (String) null, str2, z, this.depth + 1);
            addChild(settingsNode);
            return settingsNode;
        }

        public boolean isTrue() {
            // STRING and STRUCT count as true whatever they hold. A DWORD is true when non-zero,
            // with an unset one counting as 0, and UNKNOWN is false.
            switch (getType()) {
                case STRING:
                case STRUCT:
                    return true;
                case DWORD:
                    return getNumberOr(0L).longValue() != 0;
                default:
                    return false;
            }
        }

        public HashMap getChildren() {
            return this.children;
        }

        public Long getChildLong(String str) {
            return getChildLongOr(str, (Long) null);
        }

        public Long getChildLongOr(String str, Long l) {
            SettingsNode child = getChild(str);
            return (child == null || child.getType() != ValueType.DWORD) ? l : child.getNumber();
        }

        public Long getNumber() {
            return getNumberOr((Long) null);
        }

        public Long getNumberOr(Long l) {
            Object obj = this.value;
            return obj instanceof Long ? (Long) obj : l;
        }

        public final String getName() {
            return this.name;
        }

        public SettingsNode getChild(String str) {
            // Lower-cases the key to match the names stored by the constructor.
            return (SettingsNode) this.children.get(StringUtils.toLowerCase(str));
        }

        public final int getDepth() {
            return this.depth;
        }

        public final SettingsNode getParent() {
            return this.parent;
        }

        public String getChildString(String str) {
            return getChildStringOr(str, (String) null);
        }

        public String getChildStringOr(String str, String str2) {
            SettingsNode child = getChild(str);
            return (child == null || child.getType() != ValueType.STRING) ? str2 : child.getString();
        }
    }
}
