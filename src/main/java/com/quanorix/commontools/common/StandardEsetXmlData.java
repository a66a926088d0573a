/*
 * Parses XML into a tree of EsetXmlNode objects as a SAX handler, merges one tree into another,
 * and serializes a tree back to XML. parse() hands a new instance to a SAXParser. startDocument
 * creates an unnamed root at level 0, and each NODE start tag creates a child of the current node
 * and descends into it. endElement assigns collected text and climbs back once the current node's
 * level exceeds the count of open NODE tags. Elements other than NODE create no nodes, so wrapper
 * elements only clear the text buffer. Problems set a flag instead of throwing, so callers must
 * check isParsedWithErrors.
 */
package com.quanorix.commontools.common;

import android.util.Xml;

import com.quanorix.logger.Logger;
import com.quanorix.utilities.Ints;
import com.quanorix.utilities.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Collection;
import java.util.HashMap;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;
import org.xmlpull.v1.XmlSerializer;

public class StandardEsetXmlData extends DefaultHandler{

    /**
     * Stays null until startDocument runs, so the lookup methods below need an instance that went
     * through parse.
     */
    public EsetXmlNode m_rootNode;
    /**
     * The node that new NODE elements are added under, moved down in startElement and up in
     * endElement.
     */
    public EsetXmlNode m_currentNode;
    public boolean m_parsingErrors = false;
    /**
     * Number of NODE elements open at this point in the document. endElement compares it with the
     * current node's level to decide when to climb.
     */
    public int m_openedNodeTagsCount;
    /**
     * Text collected since the last start or NODE end tag; startElement and endElement clear it.
     */
    public StringBuilder m_currentContent;

    public enum NodeValueType {
        UNKNOWN,
        STRING,
        DWORD,
        STRUCT;

        /**
         * Case-insensitive. "pass" and "String" both give STRING, and any unrecognised text gives
         * UNKNOWN. Because PASS and STRING collapse into one value, a serialized tree writes
         * TYPE="STRING" for former PASS nodes.
         */
        public static NodeValueType parse(String value) {
            NodeValueType valueType = UNKNOWN;
            value = StringUtils.toUpperCase(value);

            if (value.equals("DWORD")) {
                valueType = DWORD;
            } else if (value.equals("STRING") || value.equals("PASS")) {
                valueType = STRING;
            } else if (value.equals("STRUCT")) {
                valueType = STRUCT;
            }
            return valueType;
        }
    }

    /**
     * Non-static inner class, so each node can call setParseError on the parser that owns it.
     */
    public class EsetXmlNode {

        /**
         * The root is 0 and each child is its parent's level + 1. This equals the number of NODE
         * tags open while the node is current.
         */
        public final int m_level;
        /**
         * Keyed by the lowercased child name, so sibling names that differ only in case collide in
         * addNode.
         */
        public final HashMap<String, EsetXmlNode> m_childNodes;
        public final EsetXmlNode m_parentNode;
        public Object m_value;
        public final NodeValueType m_type;
        public final String m_name;
        public boolean m_isConstant;

        /**
         * Root node: no parent, empty name, STRING type, null value, level 0.
         */
        private EsetXmlNode() {
            this(null, "", null, "STRING", false, 0);
        }

        public EsetXmlNode(EsetXmlNode parentNode, String name, String value, String type, boolean isConstant, int level) {
            m_childNodes = new HashMap<>();
            m_parentNode = parentNode;
            m_level = level;
            m_name = StringUtils.toLowerCase(name);
            // The type is computed before the value because parseNodeValue switches on m_type.
            // nodeName is used only in the log message.
            m_type = parseNodeType(name, type);
            // A null value is kept as null instead of being parsed. This is the case for nodes
            // without a VALUE attribute, whose value may later come from element text.
            m_value = (value == null) ? null : parseNodeValue(value);
            m_isConstant = isConstant;
        }

        public HashMap<String, EsetXmlNode> getChildNodes() {
            return m_childNodes;
        }

        public final EsetXmlNode getParentNode() {
            return m_parentNode;
        }

        public final NodeValueType getType() {
            return m_type;
        }

        public final String getName() {
            return m_name;
        }

        /**
         * An unknown type flags a parse error, but the node is still built, with type UNKNOWN.
         */
        public final NodeValueType parseNodeType(String nodeName, String nodeType) {
            NodeValueType resultType = NodeValueType.parse(nodeType);
            if (resultType == NodeValueType.UNKNOWN) {
                setParseError();
                Logger.error(StandardEsetXmlData.class, "parsing failed on node: ", nodeName, " unknown node type: ", nodeType);
            }
            return resultType;
        }

        /**
         * The result is a String for STRING, a Long for DWORD and null for STRUCT. A DWORD is read
         * as decimal when StringUtils.isNumber accepts it and otherwise as hexadecimal, so "ff"
         * gives 255 if isNumber rejects it. A failed DWORD parse or an UNKNOWN type flags an error
         * and leaves the result null.
         */
        public final Object parseNodeValue(String value) {
            Object result = null;
            switch (m_type) {
                case STRING:
                    result = value;
                    break;
                case DWORD:
                    try {
                        boolean parseDecimal = StringUtils.isNumber(value);
                        result = parseDecimal ? Long.parseLong(value) : Long.parseLong(value, 16);
                    } catch (NumberFormatException e) {
                        setParseError();
                        Logger.error(StandardEsetXmlData.class, "parsing failed on node: ", m_name, " unable to parse DWORD: ", value);
                    }
                    break;
                case STRUCT:
                    result = null;
                    break;
                default:
                    setParseError();
                    Logger.error(StandardEsetXmlData.class, "parsing failed on node: ", m_name, " unknown node type: ", m_type);
                    break;
            }
            return result;
        }

        /**
         * Add prepared childNode to this node children.
         * Checks current children uniqueness
         * @param node added child node
         */
        public final void addNode(EsetXmlNode node) {
            // A null node is ignored. For a duplicate name, put replaces the earlier child, so the
            // last one wins, and the error flag is set.
            if (node != null) {
                EsetXmlNode replacedNode = m_childNodes.put(node.getName(), node);
                if (replacedNode != null) {
                    //Duplicate nodes
                    setParseError();
                    String duplicateNodeName = node.getName();
                    Logger.error(StandardEsetXmlData.class, "parsing failed duplicate node:" + duplicateNodeName );
                }
            }
        }

        /**
         * Create a child node without value and add it to this node children.
         */
        public final EsetXmlNode createChildNode(String name, String type, boolean isConstant) {
            // Used for NODE elements without a VALUE attribute. The value stays null until
            // endElement possibly fills it from text.
            EsetXmlNode newNode = new EsetXmlNode(this, name, null, type, isConstant, m_level + 1);
            addNode(newNode);
            return newNode;
        }

        public final EsetXmlNode createChildNode(String name, String value, String type, boolean isConstant) {
            EsetXmlNode newNode = new EsetXmlNode(this, name, value, type, isConstant, m_level + 1);
            addNode(newNode);
            return newNode;
        }

        /**
         * Replaces any earlier value. If parsing fails, the value becomes null.
         */
        public final void setValue(String value) {
            m_value = parseNodeValue(value);
        }

        public final boolean hasValue() {
            return m_value != null;
        }

        /**
         * Returns the default when the value is null or not a Long, for example a String held by a
         * STRING node.
         */
        public Long getLongValue(Long defaultValue) {
            if (m_value instanceof Long) {
                return (Long)m_value;
            }
            return defaultValue;
        }

    public Long getLongValue() {
        return getLongValue(null);
    }

        public String getStringValue(String defaultValue) {
            if (m_value instanceof String) {
                return (String)m_value;
            }
            return defaultValue;
        }

        public String getStringValue() {
            return getStringValue(null);
        }


        /**
         * Looks only at a direct child and returns its Long only when that child's type is DWORD.
         * A missing child or any other type gives defaultValue.
         */
        public Long getLongNode(String path, Long defaultValue) {
            EsetXmlNode node = getNode(path);
            if (node != null && node.getType() == NodeValueType.DWORD) {
                return node.getLongValue();
            }
            return defaultValue;
        }

        public Long getLongNode(String path) {
            return getLongNode(path, null);
        }

        /**
         * Same as getLongNode, but for STRING children; a DWORD child gives defaultValue.
         */
        public String getStringNode(String path, String defaultValue) {
            EsetXmlNode node = getNode(path);
            if (node != null && node.getType() == NodeValueType.STRING) {
                return node.getStringValue();
            }
            return defaultValue;
        }

        public String getStringNode(String path) {
            return getStringNode(path, null);
        }

        /**
         * Look up a direct child node by name, ignoring case.
         * @return null or valid node
         */
        public EsetXmlNode getNode(String pathToNode) {
            return m_childNodes.get(StringUtils.toLowerCase(pathToNode));
        }

        public final int getNodeLevel() {
            return m_level;
        }

        /**
         * Merges newStructure's children into this node in place. An absent name is added unless
         * the new node is constant. A matching name with the same type takes the new value unless
         * the existing node is constant. A type mismatch is logged and skipped. Example: old {a:
         * DWORD 1, b: STRING "x", constant} merged with new {a: DWORD 2, b: STRING "y", c: DWORD
         * 3} gives a = 2, b still "x", and c added.
         */
        public final void apply(EsetXmlNode newStructure) {

            for (EsetXmlNode newChildNode : newStructure.getChildNodes().values()) {
                EsetXmlNode odlChildNode = getNode(newChildNode.getName());
                if (odlChildNode == null) {
                    //use new node

                    //Do not add constant nodes
                    if(!newChildNode.isConstant()) {
                        // The node is added by reference and its final parent link is not changed,
                        // so it stays shared with newStructure and still points to that tree's
                        // parent.
                        addNode(newChildNode);
                    }

                } else {
                    NodeValueType oldType = odlChildNode.getType();
                    NodeValueType newType = newChildNode.getType();
                    if (oldType == newType) {

                        //Do not apply constant nodes
                        if(!odlChildNode.isConstant() ) {
                            // The value is copied before any recursion. Recursion happens only
                            // when the existing node already has children, so grandchildren under
                            // an existing childless node are not merged in.
                            odlChildNode.m_value = newChildNode.m_value;
                            if (!odlChildNode.m_childNodes.isEmpty()) {
                                //recursion
                                odlChildNode.apply(newChildNode);
                            }
                        }
                    } else {
                        Logger.error(StandardEsetXmlData.class, "apply() mismatch in node types: ", oldType, " vs ", newType);
                    }
                }
            }
        }

        /**
         * STRING and STRUCT always give true, whatever the text: a STRING holding "0" is true. A
         * DWORD is true only when it is nonzero, and a missing value counts as 0. UNKNOWN gives
         * false.
         */
        public boolean getBooleanValue() {
            switch (getType()) {
                case STRING:
                case STRUCT:
                    return true;
                case DWORD:
                    long value = getLongValue(0L);
                    return value != 0;
                default:
                    return false;
            }
        }

        public boolean isConstant() {
            return m_isConstant;
        }
    }

    /**
     * Only the text buffer is created here. The tree and the counter are set up in startDocument.
     */
    public StandardEsetXmlData() {
        m_currentContent = new StringBuilder();
    }

    /**
     * getBytes() encodes with the platform's default charset before the bytes reach the parser.
     */
    public static StandardEsetXmlData parse(String jsonString) {
        return parse(new ByteArrayInputStream(jsonString.getBytes()));
    }

    /**
     * Always returns an instance, even when the parser throws. In that case the exception is
     * logged at verbose level, the error flag is set, and the tree keeps whatever nodes were built
     * before the failure.
     */
    public static StandardEsetXmlData parse(InputStream inputStream) {

        StandardEsetXmlData result = new StandardEsetXmlData();

        SAXParserFactory spf = SAXParserFactory.newInstance();
        try {
            SAXParser sp = spf.newSAXParser();
            sp.parse(inputStream, result);
        }catch(Exception ex) {
            result.setParseError();
            Logger.verbose(StandardEsetXmlData.class, "parse xml stream failed ex: " + String.valueOf(ex));
        }
        return result;
    }

    public final void setParseError() {
        m_parsingErrors = true ;
    }

    public boolean isParsedWithErrors(){
        return m_parsingErrors;
    }

    //region SAX

    /**
     * External entities are never loaded; they resolve to empty content.
     */
    @Override
    public InputSource resolveEntity(String publicId, String systemId) {
        return new InputSource(new StringReader(""));
    }

    /**
     * Replaces the root and resets the counter, so each parse starts from an empty tree.
     */
    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        m_currentNode = m_rootNode = new EsetXmlNode();
        m_openedNodeTagsCount = 0;
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        m_currentContent.append(ch, start, length);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);

        // The name check is case-sensitive: only "NODE" counts, and other elements are passed
        // over.
        boolean isNodeTag = qName.equals("NODE");
        if(isNodeTag) {
            //Innode
            m_openedNodeTagsCount++;

            // getIndex returns -1 for a missing attribute. NAME and TYPE are required; VALUE and
            // CONSTANT are optional.
            int nameIndex = attributes.getIndex("NAME");
            int valueIndex = attributes.getIndex("VALUE");
            int typeIndex = attributes.getIndex("TYPE");
            int constantIndex = attributes.getIndex("CONSTANT");

            //Validate element
            if (nameIndex != -1 && typeIndex != -1) {
                //Good element
                String name = attributes.getValue(nameIndex);
                String type = attributes.getValue(typeIndex);

                // When CONSTANT is absent, getValue(-1) returns null under the SAX Attributes
                // contract. The node is constant exactly when Ints.fromString gives a nonzero
                // result.
                String constantValue = attributes.getValue(constantIndex);
                int isConstantNumValue = Ints.fromString(constantValue, 0);
                boolean isConstant = isConstantNumValue == 0 ? false : true;

                if (valueIndex != -1) {
                    String value = attributes.getValue(valueIndex);
                    // The new child becomes current, so the NODE elements nested inside it are
                    // added under it.
                    m_currentNode = m_currentNode.createChildNode(name, value, type, isConstant);
                } else {
                    m_currentNode = m_currentNode.createChildNode(name, type, isConstant);
                }
            } else {
                //Error bad element
                setParseError();
                // A rejected element still raised the open count and leaves m_currentNode where it
                // was. Its end tag lowers the count again without climbing, so the tree keeps its
                // shape.
                String errorName = localName.toString();
                Logger.error(StandardEsetXmlData.class, "parsing failed on element:" + errorName); //NON-NLS
            }
        }
        m_currentContent.setLength(0);

    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);

        boolean isNodeTag = qName.equals("NODE");
        if(isNodeTag) {
            // Text becomes the value only for non-STRUCT nodes that had no VALUE attribute, have no
            // child nodes and have non-empty text. The attribute wins over text.
            if(m_currentNode != null
                    && (!m_currentNode.hasValue() && m_currentNode.getType() != NodeValueType.STRUCT)
                        && m_currentNode.getChildNodes().isEmpty() && m_currentContent.length() > 0) {
                String content = m_currentContent.toString();
                m_currentNode.setValue(content);
            }
            m_currentContent.setLength(0);
            // Trace for <NODE A><NODE B/></NODE>: starting A gives count 1 with A (level 1)
            // current, and starting B gives count 2 with B (level 2) current. Ending B drops the
            // count to 1; 2 > 1, so A becomes current. Ending A drops the count to 0; 1 > 0, so
            // the root becomes current.
            m_openedNodeTagsCount = m_openedNodeTagsCount - 1;

            int innodeLevel = m_currentNode.getNodeLevel();
            boolean levelDesrease = innodeLevel > m_openedNodeTagsCount;
            if (levelDesrease) {
                //Endnode

                m_currentNode = m_currentNode.getParentNode();
                // A null parent means the climb went above the root, so more NODE tags were closed
                // than the tree can account for.
                if(m_currentNode == null) {
                    //No more nodes closing this error

                    setParseError();
                    String errorName = localName.toString();
                    Logger.error(StandardEsetXmlData.class, "parsing failed on element:" + errorName); //NON-NLS
                }
            }
        }
    }
    //endregion

    public EsetXmlNode getNode(String pathToNode) {
        return m_rootNode.getNode(pathToNode);
    }

    public String getStringNode(String path, String defaultValue) {
        return m_rootNode.getStringNode(path, defaultValue);
    }

    public Long getLongNode(String path, Long defaultValue) {
        return m_rootNode.getLongNode(path, defaultValue);
    }

    /**
     * A missing node gives defaultValue. A present node gives getBooleanValue, so a STRING node
     * holding "false" still returns true.
     */
    public boolean getBooleanNode(String path, boolean defaultValue) {
        EsetXmlNode node = getNode(path);
        if(node != null) {
            return node.getBooleanValue();
        }
        return defaultValue;
    }

    /**
     * Mutates this tree and returns this for chaining. Nodes added from newStructure are shared
     * with it, not copied.
     */
    public StandardEsetXmlData apply(StandardEsetXmlData newStructure) {
        m_rootNode.apply(newStructure.m_rootNode);
        return this;
    }

    /**
     * Children are written inside ESET and EMS2 start tags. endDocument closes those open tags,
     * because XmlSerializer closes unclosed tags when the document ends. Child order follows
     * HashMap iteration, not source order. Names come out lowercased. Any Throwable is logged and
     * yields an empty string.
     */
    @Override
    public String toString() {
        String result = "";
        try {
            StringWriter writer = new StringWriter();
            XmlSerializer xmlSerializer = Xml.newSerializer();
            xmlSerializer.setOutput(writer);

            xmlSerializer.startDocument("utf-8", false);
            xmlSerializer.startTag(null, "ESET");

            xmlSerializer.startTag(null, "EMS2");

            Collection<StandardEsetXmlData.EsetXmlNode> children = m_rootNode.getChildNodes().values();
            for (StandardEsetXmlData.EsetXmlNode child : children) {
                writeNode(xmlSerializer, child);
            }

            xmlSerializer.endDocument();

            result = writer.toString();
        } catch (Throwable e) {
            Logger.error(StandardEsetXmlData.class, "toString()", e);
        }
        return result;
    }

    /**
     * Depth-first, with each node's attributes written before its children. VALUE is left out when
     * the value is null, as for STRUCT nodes or failed parses. CONSTANT="1" is written only for
     * constant nodes, which a later parse reads back as constant.
     */
    public final void writeNode(final XmlSerializer xmlSerializer, EsetXmlNode node) throws IOException {
        xmlSerializer.startTag(null, "NODE")
                .attribute(null, "NAME", node.getName())
                .attribute(null, "TYPE", node.getType().name());
        if (node.m_value != null) {
            xmlSerializer.attribute(null, "VALUE", node.m_value.toString());
        }
        if (node.isConstant()) {
            xmlSerializer.attribute(null, "CONSTANT", "1");
        }

        if (node.getChildNodes() != null) {
            Collection<StandardEsetXmlData.EsetXmlNode> children = node.getChildNodes().values();
            for (StandardEsetXmlData.EsetXmlNode child : children) {
                writeNode(xmlSerializer, child);
            }
        }
        xmlSerializer.endTag(null, "NODE");
    }
}
